/*
 * A model element type that declares no members of its own.
 */
package unnamed;

public interface ComponentElement extends ModelElement {
}
