package unnamed;

/** The presenter of a model element; see NamedElementBuilder. */
public class ModelElementEditor extends NamedElementBuilder {

    /**
     * Leaves the document unset until setDocument is called.
     */
    public ModelElementEditor() {
    }

    public ModelElementEditor(DocumentModel doc) {
        super(doc);
    }
}
