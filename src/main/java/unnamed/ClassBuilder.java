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
        // Walks outward through the enclosing namespaces, past any that are not packages, to the
        // nearest package. Gives null if there is none.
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
        // A null namespace leaves the class in the model without an owner.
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
        // Nothing happens for the last attribute or for one not in the list.
        if (i >= 0 && i + 1 < cls.getStructuralFeatures().size()) {
            DocumentModel.recordChange(cls);
            cls.moveStructuralFeature(attr, (StructuralFeature) cls.getStructuralFeatures().get(i + 1));
        }
    }

    /** Before the class is read again from its source: its operations are read anew. */
    public void initialize() {
        // Copied to an array first, so removing features cannot disturb the loop over them.
        Object[] features = ((Classifier2) element).getBehavioralFeatures().toArray();
        for (int i = 0; i < features.length; i++) {
            ModelElementFactory.getPresenter((ModelElement) features[i]).remove();
        }
    }

    /** Associations are not read from source; those of the model stay. */
    public void applyAssociations() {
    }

    /** Realizations are read from the implements list, after the old ones are removed with the generalizations. */
    public void applyRealizations() {
    }

    /** Dependencies are not read from source; those of the model stay. */
    public void applyDependencies() {
    }

    public void applyUsages() {
    }

    /** Nothing of the old body is kept apart from what initialize leaves. */
    public void finishBody() {
    }

    public void setAbstract(boolean value) {
        DocumentModel.recordChange(element);
        ((Classifier2) element).setAbstract(value);
    }

    public void setFinal(boolean value) {
        // Final is stored as the leaf flag.
        DocumentModel.recordChange(element);
        ((Classifier2) element).setLeaf(value);
    }
}
