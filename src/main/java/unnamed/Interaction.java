/*
 * Model element with a classifier context and a message list, editable one at a time or cleared at
 * once.
 */
package unnamed;

import java.util.List;

public interface Interaction extends ModelElement {
    Classifier getContext();
    void setContext(Classifier context);
    List getMessages();
    void addMessage(Message message);
    void removeMessage(Message message);
    void removeAllMessages();
}
