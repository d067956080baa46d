/*
 * Builds interfaces as classes that carry a stereotype named "interface", on top of ClassBuilder.
 */
package unnamed;

/** The presenter of an interface: a class with the stereotype "interface". */
public class InterfaceBuilder extends ClassBuilder {

    public InterfaceBuilder() {
    }

    public InterfaceBuilder(DocumentModel doc) {
        super(doc);
    }

    public InterfaceBuilder(DocumentModel doc, Classifier2 cls) {
        super(doc, cls);
    }

    /**
     * Creates the class under ns, attaches a new stereotype to it, names that stereotype
     * "interface", and then makes the class this builder's element.
     */
    public Classifier2 createInterface(Namespace ns, String name) {
        Classifier2 cls = createClass(ns, name);
        StereotypeFactory stereotype = new StereotypeFactory(model);
        stereotype.createStereotype(cls);
        stereotype.setName("interface");
        setElement(cls);
        return cls;
    }
}
