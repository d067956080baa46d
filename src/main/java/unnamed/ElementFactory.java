package unnamed;

/** The presenter of a class that finds or makes the classes that types name. */
public class ElementFactory extends ClassBuilder {

    public ElementFactory() {
    }

    public ElementFactory(DocumentModel doc) {
        super(doc);
    }

    /** The primitive or classifier of this name; a class in the namespace if there is none. */
    public Classifier2 resolveClassifier(Namespace ns, String name) {
        // An existing primitive or classifier of this name is returned before any new class is
        // made.
        Classifier2 found = CollectionUtil.findClassifier(name);
        if (found != null) {
            return found;
        }
        // Without a namespace the new class goes into the model's element named DefaultPackage.
        if (ns == null) {
            ns = (Namespace) model.getElementByName("DefaultPackage");
        }
        return createClass(ns, name);
    }
}
