/*
 * Contract for a classifier model element, combining Element, Namespace and Classifier with
 * several groups of operations: feature lists with add, remove and move mutators, association-end
 * and participant removal, leaf, abstract and active flags, generalization and specialization
 * lists, and several inverse collections kept by add, remove and get. Every collection getter
 * returns an untyped java.util List, so callers cast the elements themselves.
 * ModelElementFactory.getPresenter tests for this type before any other kind, and hasOperation
 * searches its owned elements by name.
 */
package unnamed;

public interface Classifier2 extends Element, Namespace, Classifier {

    public void removeRealization(Classifier2 ent_);

    public java.util.List getSpecifications();

    public void removeSpecification(Classifier2 sp_);

    public java.util.List getStructuralFeatures();

    public void addStructuralFeature(StructuralFeature feature_);

    public void removeStructuralFeature(StructuralFeature feature_);

    /**
     * Takes a source and a target of the same feature type, as moveBehavioralFeature does for
     * Operations.
     */
    public void moveStructuralFeature(StructuralFeature source_, StructuralFeature target_);

    public java.util.List getBehavioralFeatures();

    public void addBehavioralFeature(Operation feature_);

    public void moveBehavioralFeature(Operation source_, Operation target_);

    public void removeBehavioralFeature(Operation feature_);

    public java.util.List getAssociationEnds();

    public void addAssociationEnd(AssociationEnd2 end_);

    public void removeAssociationEnd(AssociationEnd2 end_);

    public void removeAllAssociationEnds();

    public void removeParticipant(AssociationEnd2 role_);

    public boolean isLeaf();

    public void setLeaf(boolean leaf_);

    public boolean isAbstract();

    public void setAbstract(boolean abstract_);

    public java.util.List getGeneralizations();

    public java.util.List getSpecializations();

    public void addTypeInv(ModelElement inv_);

    public void removeTypeInv(ModelElement inv_);

    public void removeAllTypeInv();

    /**
     * Unlike the other collection getters here, this one is declared to return a Vector.
     */
    public java.util.Vector getTypeInv();

    public void addBaseInv(MessageEnd inv_);

    public void removeBaseInv(MessageEnd inv_);

    public java.util.List getBaseInv();

    public void addClassifierInv(Instance inv_);

    public void removeClassifierInv(Instance inv_);

    public java.util.List getClassifierInv();

    public void addRepresentedClassifierInv(Classifier inv_);

    public void removeRepresentedClassifierInv(Classifier inv_);

    public java.util.List getRepresentedClassifierInv();

    public boolean isActive();

    public void setActive(boolean active_);

}
