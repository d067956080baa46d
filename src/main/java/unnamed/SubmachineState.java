/*
 * A CompositeState with a StateMachine as its submachine, readable and settable.
 */
package unnamed;

public interface SubmachineState extends CompositeState {
    StateMachine getSubmachine();
    void setSubmachine(StateMachine machine);
}
