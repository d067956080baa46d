/*
 * A state that adds nothing to State; it declares no members.
 */
package unnamed;

public interface FinalState extends State {
}
