package unnamed;

/** The presenter of a composite state; see CompositeStateEdit. */
public class CompositeStatePresenter extends CompositeStateEdit {

    /**
     * Only the document constructor is offered; the element is set later through setElement.
     */
    public CompositeStatePresenter(DocumentModel doc) {
        super(doc);
    }
}
