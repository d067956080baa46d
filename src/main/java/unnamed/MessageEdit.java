package unnamed;

/** The presenter of a message, as ModelElementFactory finds it. */
public class MessageEdit extends ModelElementEditor {

    /** The interaction that holds the message. */
    public void setOwner(Interaction interaction) {
        Message message = (Message) element;
        // Both sides are recorded before either changes, since the link is set on the message and
        // on the interaction.
        DocumentModel.recordChange(message);
        DocumentModel.recordChange(interaction);
        message.setInteraction(interaction);
        interaction.addMessage(message);
    }
}
