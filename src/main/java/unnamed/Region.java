/*
 * A StateVertex that adds no members of its own.
 */
package unnamed;

public interface Region extends StateVertex {
}
