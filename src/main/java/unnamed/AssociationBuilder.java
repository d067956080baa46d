/*
 * Builds and edits generalizations between a supertype and a subtype, keeping the subtype's
 * generalizations and the supertype's specializations in step. connect reuses an existing link
 * before it creates one. setParent and setChild move one end, and delete detaches both ends before
 * the superclass deletes the element. Each object is passed to DocumentModel.recordChange before
 * it is changed.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UGeneralizationImp;

/** The presenter of a generalization between a supertype and a subtype. */
public class AssociationBuilder extends ModelElementEditor implements GeneralizationEnd {

    private String sourceRoleName = null;
    private String targetRoleName = null;

    public AssociationBuilder() {
    }

    public AssociationBuilder(DocumentModel doc) {
        super(doc);
    }

    public AssociationBuilder(DocumentModel doc, Generalization gen) {
        super(doc);
        setElement(gen);
    }

    /**
     * Makes subtype a specialization of supertype, owned by the subtype's package; one that
     * already joins them is kept.
     */
    public Association2 connect(Element supertype, Element subtype) {
        // A linear scan of the subtype's generalizations that matches the supertype by ==, so
        // connecting A under B twice returns the first link and makes no duplicate.
        for (java.util.Iterator i = subtype.getGeneralizations().iterator(); i.hasNext();) {
            Association2 gen = (Association2) i.next();
            if (gen.getSupertype() == supertype) {
                setElement(gen);
                return gen;
            }
        }
        Association2 gen = new UGeneralizationImp();
        model.addElement(gen);
        // findPackage may return null; the generalization is then still added to the model but
        // placed in no package.
        Package pkg = findPackage(subtype);
        if (pkg != null) {
            addElement(pkg, gen);
        }
        gen.setSupertype(supertype);
        gen.setSubtype(subtype);
        DocumentModel.recordChange(subtype);
        subtype.addGeneralization(gen);
        DocumentModel.recordChange(supertype);
        supertype.addSpecialization(gen);
        setElement(gen);
        return gen;
    }

    /** A generalization from source (the subtype) to target (the supertype). */
    public Association2 createAssociation(AssociationTarget source, AssociationTarget target) {
        // The arguments are swapped: source is the subtype and target the supertype.
        return connect((Element) target, (Element) source);
    }

    public void setSourceRoleName(String name) {
        sourceRoleName = name;
    }

    public void setTargetRoleName(String name) {
        targetRoleName = name;
    }

    public void setParent(GeneralizableElement parent) {
        Generalization gen = (Generalization) element;
        DocumentModel.recordChange(gen);
        // The old supertype is detached first, so the generalization appears in only one
        // supertype's specializations.
        if (gen.getSupertype() != null) {
            DocumentModel.recordChange(gen.getSupertype());
            gen.getSupertype().removeSpecialization(gen);
        }
        DocumentModel.recordChange(parent);
        gen.setSupertype((Element) parent);
        ((Element) parent).addSpecialization(gen);
    }

    public void setChild(GeneralizableElement child) {
        Generalization gen = (Generalization) element;
        DocumentModel.recordChange(gen);
        // Uses the same order as setParent, applied to the subtype end.
        if (gen.getSubtype() != null) {
            DocumentModel.recordChange(gen.getSubtype());
            gen.getSubtype().removeGeneralization(gen);
        }
        DocumentModel.recordChange(child);
        gen.setSubtype((Element) child);
        ((Element) child).addGeneralization(gen);
    }

    public void delete() {
        Generalization gen = (Generalization) element;
        if (gen.getSubtype() != null) {
            DocumentModel.recordChange(gen.getSubtype());
            gen.getSubtype().removeGeneralization(gen);
        }
        if (gen.getSupertype() != null) {
            DocumentModel.recordChange(gen.getSupertype());
            gen.getSupertype().removeSpecialization(gen);
        }
        super.delete();
    }
}
