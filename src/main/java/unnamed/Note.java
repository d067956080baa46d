/*
 * A Comment subtype for notes that adds no members of its own.
 */
package unnamed;

public interface Note extends Comment {
}
