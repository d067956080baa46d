/*
 * Creates, moves and deletes association ends, keeping both sides of each link in step: the end's
 * type and association, and the classifier's and association's own lists of ends. Each object is
 * passed to DocumentModel.recordChange before it is changed.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UAssociationEndImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;

/** The presenter of an association end: creates it and edits its aggregation. */
public class AggregationEditor extends ModelElementEditor {

    public AggregationEditor() {
    }

    public AggregationEditor(DocumentModel doc) {
        super(doc);
    }

    public AggregationEditor(DocumentModel doc, AssociationEnd2 end) {
        super(doc);
        setElement(end);
    }

    private AssociationEnd2 end() {
        return (AssociationEnd2) element;
    }

    /** An end of the association at this classifier, owned by its package. */
    public AssociationEnd2 createAssociationEnd(Package pkg, Association assoc, Classifier2 type) {
        AssociationEnd2 end = new UAssociationEndImp();
        model.addElement(end);
        if (pkg != null) {
            addElement(pkg, end);
        }
        // The end's own links are set first, then the end is added to the association and to the
        // type's list of ends, so both directions agree.
        end.setAssociation(assoc);
        end.setType(type);
        DocumentModel.recordChange(assoc);
        assoc.addConnection(end);
        DocumentModel.recordChange(type);
        type.addAssociationEnd(end);
        setElement(end);
        return end;
    }

    public void setAggregation(UAggregationKind kind) {
        DocumentModel.recordChange(element);
        end().setAggregation(kind);
    }

    /** Moves the end to another classifier. */
    public void setClassifier(ModelElement classifier) {
        AssociationEnd2 end = end();
        DocumentModel.recordChange(end);
        // An end may have no type yet; when it has one, the old type loses the end before the new
        // one gains it.
        if (end.getType() != null) {
            DocumentModel.recordChange(end.getType());
            end.getType().removeAssociationEnd(end);
        }
        DocumentModel.recordChange(classifier);
        // The cast throws ClassCastException if classifier is not a Classifier2.
        end.setType((Classifier2) classifier);
        ((Classifier2) classifier).addAssociationEnd(end);
    }

    public void delete() {
        AssociationEnd2 end = end();
        if (end.getType() != null) {
            DocumentModel.recordChange(end.getType());
            end.getType().removeAssociationEnd(end);
        }
        if (end.getAssociation() != null) {
            DocumentModel.recordChange(end.getAssociation());
            end.getAssociation().removeConnection(end);
        }
        // Links are detached first, so no classifier or association still lists the end once it is
        // deleted.
        super.delete();
    }
}
