package unnamed;

/** The presenter of a state. */
public class BasicStateEdit extends StateEdit {

    /**
     * The no-argument form leaves the document to StateEdit's own default.
     */
    public BasicStateEdit() {
    }

    public BasicStateEdit(DocumentModel doc) {
        super(doc);
    }
}
