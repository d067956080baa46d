package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UClassifierImp;

/** The presenter of a class: creates it in a namespace and edits its flags and features. */
public class ClassBuilder extends ModelElementEditor {

    public ClassBuilder() {
    }

    public ClassBuilder(DocumentModel doc) {
        super(doc);
    }

    public ClassBuilder(DocumentModel doc, Classifier2 cls) {
        super(doc);
        setElement(cls);
    }

    /** The package that holds the classifier. */
    public static Package getPackage(Classifier2 cls) {
        for (Namespace ns = cls.getNamespace(); ns != null; ns = ns.getNamespace()) {
            if (ns instanceof Package) {
                return (Package) ns;
            }
        }
        return null;
    }

    public Classifier2 createClass(Namespace ns, String name) {
        Classifier2 cls = new UClassifierImp();
        cls.setNameString(name);
        model.addElement(cls);
        if (ns != null) {
            addElement(ns, cls);
        }
        setElement(cls);
        return cls;
    }

    /** Puts the attribute after the next one. */
    public void moveAttributeDown(Attribute attr) {
        Classifier2 cls = (Classifier2) element;
        int i = cls.getStructuralFeatures().indexOf(attr);
        if (i >= 0 && i + 1 < cls.getStructuralFeatures().size()) {
            DocumentModel.recordChange(cls);
            cls.moveStructuralFeature(attr, (StructuralFeature) cls.getStructuralFeatures().get(i + 1));
        }
    }

    public void setAbstract(boolean value) {
        DocumentModel.recordChange(element);
        ((Classifier2) element).setAbstract(value);
    }

    public void setFinal(boolean value) {
        DocumentModel.recordChange(element);
        ((Classifier2) element).setLeaf(value);
    }
}
