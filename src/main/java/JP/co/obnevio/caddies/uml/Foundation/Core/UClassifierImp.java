/*
 * Implements a classifier as a namespace holding ordered lists of attributes (structural
 * features), operations (behavioral features), association ends and specifications, several
 * back-reference lists, a diagram, and leaf, abstract and active flags. Every mutator edits one
 * list or field and then calls setChanged(). ensureWellFormed enforces the generalization rules,
 * reading the inherited generalizations and specializations lists. storeState and restoreState
 * move all fields through a shared Hashtable under short "cl_" keys, and clone gives the copy its
 * own lists.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import unnamed.AssociationEnd2;
import unnamed.Classifier;
import unnamed.Classifier2;
import unnamed.CollectionUtil;
import unnamed.Diagram;
import unnamed.Element;
import unnamed.Generalization;
import unnamed.Instance;
import unnamed.MessageEnd;
import unnamed.ModelElement;
import unnamed.Operation;
import unnamed.Stereotype;
import unnamed.StructuralFeature;

/**
 *  クラシファイアの実装クラス: a class, an interface (stereotype "interface"), an actor or a
 *  primitive type, with its attributes, operations and association ends.
 */
public class UClassifierImp extends UNamespaceImp implements Classifier2 {

    public static final long serialVersionUID = -5104357958203766813L;

    /**
     * Attributes and operations keep their insertion order, which the move methods rearrange.
     */
    protected Vector structuralFeatures = new Vector();
    protected Vector behavioralFeatures = new Vector();
    protected Vector associationEnds = new Vector();
    protected Vector specifications = new Vector();
    protected Vector typeInv = new Vector();
    protected Vector baseInv = new Vector();
    protected Vector classifierInv = new Vector();
    protected Vector representedClassifierInv = new Vector();
    protected Vector interactions = new Vector();
    protected Diagram diagram = null;
    protected boolean leaf = false;
    protected boolean abstractFlag = false;
    protected boolean active = false;

    /**
     * Returns the live Vector, so edits made through it are not followed by setChanged().
     */
    public List getStructuralFeatures() {
        return structuralFeatures;
    }

    public void addStructuralFeature(StructuralFeature feature) {
        structuralFeatures.add(feature);
        setChanged();
    }

    public void removeStructuralFeature(StructuralFeature feature) {
        structuralFeatures.remove(feature);
        setChanged();
    }

    /** Puts source at the place of target. */
    public void moveStructuralFeature(StructuralFeature source, StructuralFeature target) {
        // With [A, B, C, D], moving A onto C gives [B, C, A, D], while moving D onto B gives [A,
        // D, B, C].
        move(structuralFeatures, source, target);
    }

    public List getBehavioralFeatures() {
        return behavioralFeatures;
    }

    public void addBehavioralFeature(Operation feature) {
        behavioralFeatures.add(feature);
        setChanged();
    }

    public void moveBehavioralFeature(Operation source, Operation target) {
        move(behavioralFeatures, source, target);
    }

    public void removeBehavioralFeature(Operation feature) {
        behavioralFeatures.remove(feature);
        setChanged();
    }

    /**
     * The target's index is taken before the source is removed and is then reused for the insert.
     * When the source sat ahead of the target, the list shifts left by one and the source lands
     * just after the target. The target test comes first, so an absent target never removes the
     * source; if either element is missing the list is untouched and setChanged() is not called.
     */
    private void move(Vector list, Object source, Object target) {
        int to = list.indexOf(target);
        if (to >= 0 && list.remove(source)) {
            list.add(to, source);
            setChanged();
        }
    }

    public List getAssociationEnds() {
        return associationEnds;
    }

    public void addAssociationEnd(AssociationEnd2 end) {
        associationEnds.add(end);
        setChanged();
    }

    public void removeAssociationEnd(AssociationEnd2 end) {
        associationEnds.remove(end);
        setChanged();
    }

    public void removeAllAssociationEnds() {
        associationEnds.clear();
        setChanged();
    }

    /**
     * Alias for removeAssociationEnd.
     */
    public void removeParticipant(AssociationEnd2 role) {
        removeAssociationEnd(role);
    }

    public List getSpecifications() {
        return specifications;
    }

    public void addSpecification(Classifier2 specification) {
        specifications.add(specification);
        setChanged();
    }

    public void removeSpecification(Classifier2 specification) {
        specifications.remove(specification);
        setChanged();
    }

    /**
     * Alias for removeSpecification.
     */
    public void removeRealization(Classifier2 element) {
        removeSpecification(element);
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
        setChanged();
    }

    public boolean isAbstract() {
        return abstractFlag;
    }

    public void setAbstract(boolean value) {
        abstractFlag = value;
        setChanged();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        setChanged();
    }

    public void addTypeInv(ModelElement inv) {
        typeInv.add(inv);
        setChanged();
    }

    public void removeTypeInv(ModelElement inv) {
        typeInv.remove(inv);
        setChanged();
    }

    public void removeAllTypeInv() {
        typeInv.clear();
        setChanged();
    }

    /**
     * Unlike the other getters this one is typed as Vector, but it also returns the live list.
     */
    public Vector getTypeInv() {
        return typeInv;
    }

    public void addBaseInv(MessageEnd inv) {
        baseInv.add(inv);
        setChanged();
    }

    public void removeBaseInv(MessageEnd inv) {
        baseInv.remove(inv);
        setChanged();
    }

    public List getBaseInv() {
        return baseInv;
    }

    public void addClassifierInv(Instance inv) {
        classifierInv.add(inv);
        setChanged();
    }

    public void removeClassifierInv(Instance inv) {
        classifierInv.remove(inv);
        setChanged();
    }

    public List getClassifierInv() {
        return classifierInv;
    }

    public void addRepresentedClassifierInv(Classifier inv) {
        representedClassifierInv.add(inv);
        setChanged();
    }

    public void removeRepresentedClassifierInv(Classifier inv) {
        representedClassifierInv.remove(inv);
        setChanged();
    }

    public List getRepresentedClassifierInv() {
        return representedClassifierInv;
    }

    public void setDiagram(Diagram diagram) {
        this.diagram = diagram;
        setChanged();
    }

    public Diagram getDiagram() {
        return diagram;
    }

    /**
     * interactions has no add or remove method here; it is only read, stored, restored and copied.
     */
    public List getInteractions() {
        return interactions;
    }

    protected boolean needsName() {
        return true;
    }

    /**
     * Attributes of distinct names, no generalization loop, one parent class at most for a class,
     * and no child for a leaf.
     */
    public void ensureWellFormed() {
        // The checks run in this order and stop at the first UMLSemanticsException: inherited
        // checks, attribute name uniqueness, generalization loop, more than one parent class, and
        // finally a leaf that has children.
        super.ensureWellFormed();
        ensureUnique(structuralFeatures, UAttributeImp.class, "Attribute:UniqueNameError");
        // A fresh set on each call keeps the walk from revisiting ancestors reached twice.
        if (inherits(this, new HashSet())) {
            throw new UMLSemanticsException("Classifier:RoopError");
        }
        int parentClasses = 0;
        for (int i = 0; i < generalizations.size(); i++) {
            if (isClass(((Generalization) generalizations.get(i)).getSupertype())) {
                parentClasses++;
            }
        }
        if (isClass(this) && parentClasses > 1) {
            throw new UMLSemanticsException("Classifier:MultiInheritance");
        }
        // An empty specializations list passes whatever the leaf flag is.
        if (leaf && !specializations.isEmpty()) {
            throw new UMLSemanticsException("Classifier:LeafError");
        }
    }

    /** Whether this classifier is among the ancestors of the element. */
    private boolean inherits(Element element, Set seen) {
        // Walks supertypes depth first. For A with parent B, where B's parent is A: B is not this,
        // so it is added to seen and searched, and B's parent A equals this, so the result is
        // true. The seen set stops repeat visits to a shared ancestor and ends the walk on loops
        // that do not pass through this classifier. Null supertypes are skipped.
        for (Object g : element.getGeneralizations()) {
            Element parent = ((Generalization) g).getSupertype();
            if (parent == this || (parent != null && seen.add(parent) && inherits(parent, seen))) {
                return true;
            }
        }
        return false;
    }

    /** A class: not an interface, an actor, a use case or a role. */
    private static boolean isClass(Object e) {
        // The exact-class test excludes every subclass of UClassifierImp. A classifier with no
        // stereotype counts as a class, and one stereotyped "interface" or "actor" does not.
        if (e == null || e.getClass() != UClassifierImp.class) {
            return false;
        }
        Stereotype s = ((UClassifierImp) e).getStereotype();
        return s == null || !(s.getNameString().equals("interface") || s.getNameString().equals("actor"));
    }

    public String getSearchableTypeString() {
        return "Class";
    }

    /**
     * Every list is stored as a Vector.clone() snapshot. A null diagram is written as
     * Boolean.FALSE because Hashtable takes no null values, and the flags are stored as Boolean
     * objects.
     */
    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("cl_sf", structuralFeatures.clone());
        table.put("cl_bf", behavioralFeatures.clone());
        table.put("cl_ae", associationEnds.clone());
        table.put("cl_sp", specifications.clone());
        table.put("cl_ti", typeInv.clone());
        table.put("cl_bi", baseInv.clone());
        table.put("cl_ci", classifierInv.clone());
        table.put("cl_ri", representedClassifierInv.clone());
        table.put("cl_in", interactions.clone());
        table.put("cl_dg", diagram == null ? (Object) Boolean.FALSE : diagram);
        table.put("cl_lf", Boolean.valueOf(leaf));
        table.put("cl_ab", Boolean.valueOf(abstractFlag));
        table.put("cl_ac", Boolean.valueOf(active));
    }

    /**
     * Subclass fields are restored before super.restoreState, the reverse of the order storeState
     * uses. A missing key leaves its field unchanged, and a diagram entry that is not a Diagram,
     * such as the Boolean.FALSE marker, becomes null.
     */
    public void restoreState(Hashtable table) {
        structuralFeatures = restoreVector(table, "cl_sf", structuralFeatures);
        behavioralFeatures = restoreVector(table, "cl_bf", behavioralFeatures);
        associationEnds = restoreVector(table, "cl_ae", associationEnds);
        specifications = restoreVector(table, "cl_sp", specifications);
        typeInv = restoreVector(table, "cl_ti", typeInv);
        baseInv = restoreVector(table, "cl_bi", baseInv);
        classifierInv = restoreVector(table, "cl_ci", classifierInv);
        representedClassifierInv = restoreVector(table, "cl_ri", representedClassifierInv);
        interactions = restoreVector(table, "cl_in", interactions);
        Object d = table.get("cl_dg");
        if (d != null) {
            diagram = d instanceof Diagram ? (Diagram) d : null;
        }
        if (table.get("cl_lf") != null) {
            leaf = ((Boolean) table.get("cl_lf")).booleanValue();
        }
        if (table.get("cl_ab") != null) {
            abstractFlag = ((Boolean) table.get("cl_ab")).booleanValue();
        }
        if (table.get("cl_ac") != null) {
            active = ((Boolean) table.get("cl_ac")).booleanValue();
        }
        super.restoreState(table);
    }

    /**
     * All nine lists are reassigned through CollectionUtil.copy, while diagram and the flags stay
     * as super.clone() set them.
     */
    public Object clone() {
        UClassifierImp copy = (UClassifierImp) super.clone();
        copy.structuralFeatures = CollectionUtil.copy(structuralFeatures);
        copy.behavioralFeatures = CollectionUtil.copy(behavioralFeatures);
        copy.associationEnds = CollectionUtil.copy(associationEnds);
        copy.specifications = CollectionUtil.copy(specifications);
        copy.typeInv = CollectionUtil.copy(typeInv);
        copy.baseInv = CollectionUtil.copy(baseInv);
        copy.classifierInv = CollectionUtil.copy(classifierInv);
        copy.representedClassifierInv = CollectionUtil.copy(representedClassifierInv);
        copy.interactions = CollectionUtil.copy(interactions);
        return copy;
    }
}
