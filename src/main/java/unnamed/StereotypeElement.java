/*
 * A Stereotype that adds no members of its own.
 */
package unnamed;

public interface StereotypeElement extends Stereotype {
}
