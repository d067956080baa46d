/*
 * A Region with entry, exit and do-activity actions, and lists of deferrable events, in-state
 * invariants and internal transitions. The first two lists have add, remove and remove-all
 * operations; internal transitions lack remove-all.
 */
package unnamed;

import java.util.List;

public interface State extends Region {
    Action getEntry();
    void setEntry(Action action);
    Action getExit();
    void setExit(Action action);
    Action getDoActivity();
    void setDoActivity(Action action);
    List getDeferrableEvents();
    void addDeferrableEvent(Event event);
    void removeDeferrableEvent(Event event);
    void removeAllDeferrableEvents();
    List getInStatesInv();
    void addInStateInv(Invariant inv);
    void removeInStateInv(Invariant inv);
    void removeAllInStateInv();
    List getInternalTransition();
    void addInternalTransition(ElementTransition transition);
    void removeInternalTransition(ElementTransition transition);
}
