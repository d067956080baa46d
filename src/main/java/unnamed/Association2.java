/*
 * Declares a subtype of Generalization that adds no members.
 */
package unnamed;

public interface Association2 extends Generalization {
}
