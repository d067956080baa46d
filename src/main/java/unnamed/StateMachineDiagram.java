/*
 * A Diagram with a StateMachine that can be read and set.
 */
package unnamed;

public interface StateMachineDiagram extends Diagram {
    StateMachine getStateMachine();
    void setStateMachine(StateMachine machine);
}
