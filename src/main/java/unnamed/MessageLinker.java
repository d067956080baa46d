package unnamed;

/** The presenter of an association role between classifier roles. */
public class MessageLinker extends ModelElementEditor {

    public MessageLinker() {
    }

    public MessageLinker(DocumentModel doc) {
        super(doc);
    }
}
