/*
 * A pseudostate type that declares no members of its own.
 */
package unnamed;

public interface Decision extends Pseudostate {
}
