/*
 * Creates a stereotype, adds it to the model, begins a change on the target element, links the two
 * both ways and makes the stereotype the builder's current element.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.java.JUStereotypeImp;

public class StereotypeFactory extends StereotypeBuilder {

    public StereotypeFactory(DocumentModel model) {
        super(model);
    }
    
    public StereotypeElement createStereotype(ModelElement modelElement) {
        StereotypeElement stereotype = new JUStereotypeImp();
        model.addElement(stereotype);
        DocumentModel.beginChange(modelElement);
        stereotype.addExtendedElement(modelElement);
        modelElement.addStereotype(stereotype);
        setElement((ModelElement2)stereotype);
        return stereotype;
    }
    
}
