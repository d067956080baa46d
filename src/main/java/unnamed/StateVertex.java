/*
 * A ModelElement with lists of outgoing and incoming transitions, each with add, remove and
 * remove-all, and a CompositeState container that can be read and set.
 */
package unnamed;

import java.util.List;

public interface StateVertex extends ModelElement {
    List getOutgoings();
    void addOutgoing(ElementTransition transition);
    void removeOutgoing(ElementTransition transition);
    void removeAllOutgoings();
    List getIncomings();
    void addIncoming(ElementTransition transition);
    void removeIncoming(ElementTransition transition);
    void removeAllIncomings();
    CompositeState getContainer();
    void setContainer(CompositeState container);
}
