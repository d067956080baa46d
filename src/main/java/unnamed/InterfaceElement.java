/*
 * Declares no members, only a distinct ModelElement subtype that code can test for.
 */
package unnamed;

public interface InterfaceElement extends ModelElement {
}
