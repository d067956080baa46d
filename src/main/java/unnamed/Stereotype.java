/*
 * An ExtensibleElement that adds no members of its own.
 */
package unnamed;

public interface Stereotype extends ExtensibleElement {
}
