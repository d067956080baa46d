package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;
import JP.co.obnevio.caddies.uml.SimpleUML.IllegalParameterException;

/** The presenter of a stereotype: adds one to a model element and names it. */
public class StereotypeBuilder extends ModelElementEditor {

    public StereotypeBuilder(DocumentModel doc) {
        super(doc);
    }

    public StereotypeBuilder(DocumentModel doc, ExtensibleElement stereotype) {
        super(doc);
        setElement(stereotype);
    }

    /** A new stereotype of the element that the parameters name (e2), named n0. */
    public ModelElement createElement(ModelParameters parameters) throws IllegalParameterException {
        // A missing or non-element "e2" fails here, naming the bad parameter.
        if (!(parameters.get("e2") instanceof ModelElement)) {
            throw new IllegalParameterException("e2");
        }
        StereotypeElement stereotype = createStereotype((ModelElement) parameters.get("e2"));
        setName((String) parameters.get("n0"));
        return stereotype;
    }

    /** Detaches the stereotype from the elements it extends. */
    public void delete() {
        ExtensibleElement stereotype = (ExtensibleElement) element;
        // A copy is iterated while the links are removed; each element is recorded before it
        // changes.
        Object[] extended = stereotype.getExtendedElements().toArray();
        for (int i = 0; i < extended.length; i++) {
            DocumentModel.recordChange(extended[i]);
            ((ModelElement) extended[i]).removeStereotype((Stereotype) stereotype);
        }
        DocumentModel.recordChange(stereotype);
        stereotype.removeAllExtendedElements();
        super.delete();
    }

    /** Names the stereotype; where its element already has one of this name, that one is kept. */
    public void setName(String name) {
        super.setName(name);
        Object stereotype = element;
        // This requires the stereotype to extend at least one element.
        ModelElement me = (ModelElement) ((ExtensibleElement) stereotype).getExtendedElements().get(0);
        for (java.util.Iterator i = me.getStereotypes().iterator(); i.hasNext();) {
            Stereotype other = (Stereotype) i.next();
            // name must not be null. A same-named stereotype already on the element wins: this one
            // is deleted and the builder takes the existing one.
            if (other != stereotype && name.equals(other.getNameString())) {
                delete();
                setElement(other);
                return;
            }
        }
    }

    public StereotypeElement createStereotype(ModelElement me) {
        // Made the current element, so setName and delete act on it.
        StereotypeElement stereotype = new StereotypeFactory(model).createStereotype(me);
        setElement(stereotype);
        return stereotype;
    }
}
