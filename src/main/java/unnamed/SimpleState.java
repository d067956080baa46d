/*
 * A State that adds no members of its own.
 */
package unnamed;

public interface SimpleState extends State {
}
