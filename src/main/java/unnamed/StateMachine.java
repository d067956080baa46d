/*
 * A Behavior tied to a diagram, a context element and a top state. It holds a list of transitions
 * and a list of submachine states, each with add, remove and remove-all.
 */
package unnamed;

import java.util.List;

public interface StateMachine extends Behavior {
    Diagram getDiagram();
    void setDiagram(Diagram diagram);
    ModelElement getContext();
    void setContext(ModelElement context);
    State getTop();
    void setTop(State top);
    List getTransitions();
    void addTransition(ElementTransition transition);
    void removeTransition(ElementTransition transition);
    void removeAllTransitions();
    List getSubmahinceInvs();
    void addSubmahinceInv(SubmachineState state);
    void removeSubmahinceInv(SubmachineState state);
    void removeAllSubmahinceInvs();
}
