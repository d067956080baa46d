/*
 * Pairs a getter and a setter for each part of a transition: its source and target, trigger event,
 * guard, effect action, the state holding it as an internal transition, and its state machine.
 */
package unnamed;

/** A transition between state vertices. */
public interface ElementTransition extends ModelElement {
    Region getSource();
    void setSource(Region source);
    Region getTarget();
    void setTarget(Region target);
    Event getTrigger();
    void setTrigger(Event trigger);
    Guard getGuard();
    void setGuard(Guard guard);
    Action getEffect();
    void setEffect(Action effect);
    State getInternalTransitionInv();
    void setInternalTransitionInv(State state);
    StateMachine getStateMachine();
    void setStateMachine(StateMachine machine);
}
