/*
 * Marks a model element as an event; it declares no members.
 */
package unnamed;

public interface Event extends ModelElement {
}
