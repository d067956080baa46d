/*
 * Declares the links of a message and tests of its kind. The links are its interaction, the
 * connection it travels over, its sender and receiver ends, its activator, its ordered neighbours,
 * its action and guard, and an index string.
 */
package unnamed;

import java.util.List;

public interface Message extends ModelElement {
    Interaction getInteraction();
    void setInteraction(Interaction interaction);
    CommunicationConnection getCommunicationConnection();
    void setCommunicationConnection(CommunicationConnection connection);
    /**
     * Raw list; the add method puts Message objects into it.
     */
    List getPredecessors();
    void addPredecessor(Message message);
    void removePredecessor(Message message);
    void removeAllPredecessors();
    List getSuccessors();
    void addSuccessor(Message message);
    void removeSuccessor(Message message);
    void removeAllSuccessors();
    Message getActivator();
    void setActivator(Message message);
    MessageEnd getSender();
    void setSender(MessageEnd sender);
    MessageEnd getReceiver();
    void setReceiver(MessageEnd receiver);
    Action getAction();
    void setAction(Action action);
    Guard getGuard();
    void setGuard(Guard guard);
    boolean isReturnMsg();
    boolean isCreateMsg();
    boolean isSelfMsg();
    boolean isDestroyMsg();
    String getIndex();
    void setIndex(String index);
}
