package unnamed;

/** The presenter of a state. */
public class cF extends StateEdit {

    public cF() {
    }

    public cF(DocumentModel doc) {
        super(doc);
    }
}
