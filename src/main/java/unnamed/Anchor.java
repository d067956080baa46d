/*
 * Declares a model element type with no members of its own.
 */
package unnamed;

public interface Anchor extends ModelElement {
}
