package unnamed;

/** The presenter of a composite state; see cy. */
public class CompositeStatePresenter extends cy {

    public CompositeStatePresenter(DocumentModel doc) {
        super(doc);
    }
}
