package unnamed;

/** The presenter of an operation's visibility. */
public class VisibilityEditor extends ModelElementEditor {

    public VisibilityEditor(DocumentModel doc, Operation operation) {
        super(doc);
        // The operation becomes the edited element; this class adds no setter.
        setElement(operation);
    }
}
