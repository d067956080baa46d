package unnamed;

/** The presenter of a stereotype: adds one to a model element and names it. */
public class StereotypeBuilder extends ModelElementEditor {

    public StereotypeBuilder(DocumentModel doc) {
        super(doc);
    }

    public StereotypeBuilder(DocumentModel doc, bB stereotype) {
        super(doc);
        setElement(stereotype);
    }

    public StereotypeElement createStereotype(ModelElement me) {
        StereotypeElement stereotype = new StereotypeFactory(model).createStereotype(me);
        setElement(stereotype);
        return stereotype;
    }
}
