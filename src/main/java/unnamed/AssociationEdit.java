/*
 * Edits an association. setElement caches the typed association, and creation registers a new
 * association followed by one end per classifier. Deletion removes each end's presenter before the
 * association itself. relink points every end back to the association and adds it to the model
 * again.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UAssociationImp;

import java.util.List;

public class AssociationEdit extends ModelElementEditor {
    private Association association;
    
    public AssociationEdit() {
    }
    
    public AssociationEdit(DocumentModel model) {
        super(model);
    }
    
    public AssociationEdit(DocumentModel model, Association assoc) {
        super(model);
        setElement(assoc);
    }
    
    public void setElement(ModelElement2 assoc) {
        // A non-Association element leaves the cached association as it was but is still passed to
        // the superclass.
        if (assoc instanceof Association || assoc == null)
            this.association = (Association)assoc;
        super.setElement(assoc);
    }
    
    public Association createAssociation(Package pkg, Classifier2[] classifiers) {
        UAssociationImp assoc = new UAssociationImp();
        model.addElement(assoc);
        addElement(pkg, assoc);
        setElement(assoc);
        
        afterCreate();
                
        AggregationEditor aggregationEdit = new AggregationEditor(model);
        // One end is created per classifier, in array order, each in that classifier's own
        // package.
        for (int i = 0; i < classifiers.length; i++)
            aggregationEdit.createAssociationEnd(ClassBuilder.getPackage(classifiers[i]), assoc, classifiers[i]);
                
        return association;
    }
    
    /**
     * Places the association in the package of the first classifier, so the array must hold at
     * least one element.
     */
    public Association createAssociationByEnds(Classifier2[] classifiers) {
        Package pkg = ClassBuilder.getPackage(classifiers[0]);
        return createAssociation(pkg, classifiers);
    }
    
    public void afterCreate() {
    }
    
    public void delete() {
        DocumentModel.recordChange(association);
        
        ModelElementFactory.setContext(model);
        // Ends are deleted through their presenters from an array snapshot, before the superclass
        // deletes the association.
        Object[] conns = association.getConnections().toArray();
        for (int i = 0; i < conns.length; i++) {
            ModelElementFactory.getPresenter((AssociationEnd2)conns[i]).delete();
        }
        
        super.delete();
    }
    
    public void relink() {
        super.relink();
        
        List connects = association.getConnections();

        for (int i = 0; i < connects.size(); i++) {
            AssociationEnd2 associationEnd2 = (AssociationEnd2)connects.get(i);
            associationEnd2.setAssociation(association);
            model.addElement(associationEnd2);
        }
    }
}
