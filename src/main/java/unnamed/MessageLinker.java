package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The presenter of an association role: the messages sent over it move with its ends. */
public class MessageLinker extends ModelElementEditor {

    public MessageLinker() {
    }

    public MessageLinker(DocumentModel doc) {
        super(doc);
    }

    /** The messages over this association role. */
    public List getMessages() {
        List list = new ArrayList();
        List presentations = ((ModelElement) element).getPresentations();
        // Messages match the role by identity, not by equality.
        Object role = element;
        // The role may show on several diagrams of one collaboration, so a message found twice is
        // listed once.
        for (int i = 0; i < presentations.size(); i++) {
            Diagram d = ((JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation) presentations.get(i)).getDiagram();
            // Only collaboration diagrams with a collaboration hold interactions; other diagrams
            // are skipped.
            if (d instanceof CollaborationDiagram && ((CollaborationDiagram) d).getCollaboration() != null) {
                List interactions = ((CollaborationDiagram) d).getCollaboration().getInteractions();
                for (int j = 0; j < interactions.size(); j++) {
                    List messages = ((Interaction) interactions.get(j)).getMessages();
                    for (int k = 0; k < messages.size(); k++) {
                        Message m = (Message) messages.get(k);
                        if (m.getCommunicationConnection() == role && !list.contains(m)) {
                            list.add(m);
                        }
                    }
                }
            }
        }
        return list;
    }

    /** The messages of the list between the old end and another role now leave from the new end. */
    public void moveMessages(List messages, MessageEnd oldEnd, MessageEnd newEnd) {
        for (int i = 0; i < messages.size(); i++) {
            Message m = (Message) messages.get(i);
            // Messages over other roles stay as they are, even when they are in the list.
            if (m.getCommunicationConnection() != element) {
                continue;
            }
            DocumentModel.recordChange(m);
            // A self message has oldEnd on both sides, so both checks run and both ends move.
            if (m.getSender() == oldEnd) {
                m.setSender(newEnd);
            }
            if (m.getReceiver() == oldEnd) {
                m.setReceiver(newEnd);
            }
        }
    }

    /** The message moves to the end: as sender if it runs in the role's direction, else receiver. */
    public void moveMessage(List messages, List roleMessages, List others, Message message,
        MessageEnd end, boolean source, Integer direction) {
        DocumentModel.recordChange(message);
        // Null or 0 means the message runs in the role's direction.
        boolean forward = direction == null || direction.intValue() == 0;
        // Sender when source and forward agree: source end going forward, or target end going
        // backward.
        if (source == forward) {
            message.setSender(end);
        } else {
            message.setReceiver(end);
        }
    }
}
