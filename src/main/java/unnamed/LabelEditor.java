package unnamed;

/** The presenter of a slot of an object: its name is the attribute's value. */
public class LabelEditor extends ModelElementEditor {

    public LabelEditor() {
    }

    public LabelEditor(DocumentModel doc, AttributeLink slot) {
        super(doc);
        setElement(slot);
    }
}
