/*
 * Holds the state common to model elements: a name, a link to the owning namespace, definition
 * text, and lists of constraints, dependencies on both sides, tagged values, stereotypes,
 * presentations, behaviors and annotating comments. ensureWellFormed applies the name rule, which
 * subclasses switch on through needsName. ensureUnique and restoreVector are static helpers that
 * subclasses such as the namespace class reuse. storeState and restoreState form an undo snapshot
 * in a Hashtable and chain to the superclass. A subclass puts its own keys after that chain when
 * storing, and sets its own fields before calling up when restoring.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import unnamed.Behavior;
import unnamed.CollectionUtil;
import unnamed.Comment;
import unnamed.Dependency;
import unnamed.ModelElement;
import unnamed.Namespace;
import unnamed.NamespaceOwnership;
import unnamed.Stereotype;
import unnamed.TaggedValue;

/**
 *  モデル要素の実装クラス
 *  Each setter marks the element changed; the lists returned are the live lists.
 *  A reference that may be cleared is stored with Boolean.FALSE for null, so an undo can clear it.
 */
public class UModelElementImp extends UElementImp implements ModelElement {

    public static final long serialVersionUID = -2760318741946152513L;

    /**
     * Starts as an empty UName, and setName turns null into an empty UName, so the receiver in
     * hasName and getNameString is not null through these setters.
     */
    protected UName name = new UName("");
    /**
     * Null means the element has no owner; getNamespace, getPackages and getParentName then find
     * no namespace.
     */
    protected NamespaceOwnership namespaceOwnership = null;
    protected UUninterpreted definition = null;
    protected Vector constraints = new Vector();
    protected Vector supplierDependencys = new Vector();
    protected Vector clientDependencys = new Vector();
    protected Vector taggedValue = new Vector();
    protected Vector stereotypes = new Vector();
    protected Vector presentations = new Vector();
    protected Vector behavior = new Vector();
    /**
     * Comments that annotate this element; unlike the other lists it is an ArrayList, and its
     * getter returns that concrete type.
     */
    protected ArrayList annotatedElementInv = new ArrayList();

    public UName getName() {
        return name;
    }

    public String getNameString() {
        return name == null ? "" : name.getName();
    }

    public void setName(UName aName) {
        name = aName == null ? new UName("") : aName;
        setChanged();
    }

    public void setNameString(String aName) {
        setName(new UName(aName));
    }

    public boolean hasName(UName aName) {
        // Equality is whatever UName.equals decides; a null argument is passed to that method.
        return name.equals(aName);
    }

    /**
     * There is no add or remove for constraints here, and changes made through the returned list
     * do not call setChanged.
     */
    public List getConstraints() {
        return constraints;
    }

    public List getSupplierDependencys() {
        return supplierDependencys;
    }

    public void addSupplierDependency(Dependency value) {
        // Duplicates are not checked here, unlike addPresentation, so the same dependency can be
        // listed twice.
        supplierDependencys.add(value);
        setChanged();
    }

    public void removeSupplierDependency(Dependency value) {
        // setChanged runs even when the value was not in the list.
        supplierDependencys.remove(value);
        setChanged();
    }

    public List getClientDependencys() {
        return clientDependencys;
    }

    public void addClientDependency(Dependency value) {
        clientDependencys.add(value);
        setChanged();
    }

    public void removeClientDependency(Dependency value) {
        clientDependencys.remove(value);
        setChanged();
    }

    public List getTaggedValue() {
        return taggedValue;
    }

    public void addTaggedValue(TaggedValue value) {
        taggedValue.add(value);
        setChanged();
    }

    public void removeTaggedValue(TaggedValue value) {
        taggedValue.remove(value);
        setChanged();
    }

    public NamespaceOwnership getNamespaceOwnership() {
        return namespaceOwnership;
    }

    public void setNamespaceOwnership(NamespaceOwnership aNamespace) {
        namespaceOwnership = aNamespace;
        setChanged();
    }

    public Namespace getNamespace() {
        // Reached through the ownership link, so an element whose ownership has no namespace also
        // yields null.
        return namespaceOwnership == null ? null : namespaceOwnership.getNamespace();
    }

    /** The packages that hold this element, outermost first. */
    public List getPackages() {
        List list = new ArrayList();
        // Walks up through each enclosing namespace; inserting at index 0 reverses the walk, so
        // for an element in package B inside package A the list becomes [B] and then [A, B].
        for (Namespace ns = getNamespace(); ns != null; ns = ns.getNamespace()) {
            // Namespaces that are not packages are passed over but still climbed through.
            if (ns instanceof unnamed.Package) {
                list.add(0, ns);
            }
        }
        return list;
    }

    public UUninterpreted getDefinition() {
        return definition;
    }

    public void setDefinition(UUninterpreted aDefinition) {
        definition = aDefinition;
        setChanged();
    }

    public String getDefinitionString() {
        // Empty string, not null, when no definition is set.
        return definition == null ? "" : definition.getBody();
    }

    public Stereotype getStereotype() {
        // The first stereotype counts as the primary one; null when there are none.
        return stereotypes.isEmpty() ? null : (Stereotype) stereotypes.get(0);
    }

    public List getStereotypes() {
        return stereotypes;
    }

    public void addStereotype(Stereotype aStereotype) {
        stereotypes.add(aStereotype);
        setChanged();
    }

    public void removeStereotype(Stereotype aStereotype) {
        stereotypes.remove(aStereotype);
        setChanged();
    }

    public void addPresentation(UPresentation aPresentation) {
        // A presentation is added and marks the element changed only when it is not already
        // present, so adding it twice keeps one entry.
        if (!presentations.contains(aPresentation)) {
            presentations.add(aPresentation);
            setChanged();
        }
    }

    public List getPresentations() {
        return presentations;
    }

    public void removePresentation(UPresentation aPresentation) {
        presentations.remove(aPresentation);
        setChanged();
    }

    public void removeAllPresentations() {
        presentations.clear();
        setChanged();
    }

    public List getBehavior() {
        return behavior;
    }

    public void addBehavior(Behavior aBehavior) {
        behavior.add(aBehavior);
        setChanged();
    }

    public void removeBehavior(Behavior aBehavior) {
        behavior.remove(aBehavior);
        setChanged();
    }

    public void addAnnotatedElementInv(Comment value) {
        annotatedElementInv.add(value);
        setChanged();
    }

    public void removeAnnotatedElementInv(Comment value) {
        annotatedElementInv.remove(value);
        setChanged();
    }

    public void removeAllAnnotatedElementInv() {
        annotatedElementInv.clear();
        setChanged();
    }

    public ArrayList getAnnotatedElementInv() {
        return annotatedElementInv;
    }

    /** Whether this kind of element must be named; relations, links, messages and states need not. */
    protected boolean needsName() {
        // The default is false, so ensureWellFormed skips the name check; UPackageImp returns
        // true.
        return false;
    }

    public void ensureWellFormed() {
        super.ensureWellFormed();
        // For a package whose name string is "", this throws with the key ModelElement:NoNameError
        // after the superclass checks have passed.
        if (needsName() && getNameString().equals("")) {
            throw new UMLSemanticsException("ModelElement:NoNameError");
        }
    }

    /** Throws the key when two named elements of this kind in the list share a name. */
    protected static void ensureUnique(List elements, Class kind, String key) {
        // Collects names seen so far; HashSet.add returns false on a name's second occurrence,
        // which triggers the throw.
        Set names = new HashSet();
        for (int i = 0; i < elements.size(); i++) {
            Object e = elements.get(i);
            // Elements not of the given kind are ignored, and unnamed ones are skipped so several
            // unnamed elements never clash; the cast holds only when kind is a ModelElement type.
            // For names "A", "", "A" the third element throws.
            if (kind.isInstance(e) && !((ModelElement) e).getNameString().equals("")
                    && !names.add(((ModelElement) e).getNameString())) {
                throw new UMLSemanticsException(key);
            }
        }
    }

    /** The element's name must be unique among the elements of its kind in its namespace. */
    public void ensureName(ModelElement theElement) {
    }

    /** The namespace path, "a::b", of this element. */
    public String getParentName() {
        // Builds the path from the namespace's own parent path plus its name, recursing up the
        // chain.
        Namespace ns = getNamespace();
        if (ns == null) {
            return "";
        }
        String parent = ns.getParentName();
        // For x in b, and b in a with a unowned: a gives "", b gives "a", and x gives "a::b"; an
        // unowned element gives "".
        return parent == null || parent.equals("") ? ns.getNameString() : parent + "::" + ns.getNameString();
    }

    public String toString() {
        return getNameString();
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // The name is stored as is, since these setters never leave it null.
        table.put("n0", name);
        // Hashtable takes no null values, so Boolean.FALSE marks a cleared reference; on restore
        // it fails the instanceof test and becomes null again.
        table.put("m_ns", namespaceOwnership == null ? (Object) Boolean.FALSE : namespaceOwnership);
        table.put("m_df", definition == null ? (Object) Boolean.FALSE : definition);
        // Each list is stored as a clone, so later edits to the live vector do not reach the
        // snapshot.
        table.put("m_cs", constraints.clone());
        table.put("m_sd", supplierDependencys.clone());
        table.put("m_cd", clientDependencys.clone());
        table.put("m_tv", taggedValue.clone());
        table.put("m_st", stereotypes.clone());
        table.put("m_pr", presentations.clone());
        table.put("m_bh", behavior.clone());
        table.put("m_an", annotatedElementInv.clone());
    }

    public void restoreState(Hashtable table) {
        // An absent key leaves the current value, which lets a table that holds only some keys be
        // restored.
        if (table.get("n0") != null) {
            name = (UName) table.get("n0");
        }
        Object ns = table.get("m_ns");
        if (ns != null) {
            // Boolean.FALSE is not a NamespaceOwnership, so a stored cleared link comes back as
            // null.
            namespaceOwnership = ns instanceof NamespaceOwnership ? (NamespaceOwnership) ns : null;
        }
        Object df = table.get("m_df");
        if (df != null) {
            definition = df instanceof UUninterpreted ? (UUninterpreted) df : null;
        }
        // Each list is taken from a fresh clone of its stored copy, so the same snapshot can be
        // restored more than once.
        constraints = restoreVector(table, "m_cs", constraints);
        supplierDependencys = restoreVector(table, "m_sd", supplierDependencys);
        clientDependencys = restoreVector(table, "m_cd", clientDependencys);
        taggedValue = restoreVector(table, "m_tv", taggedValue);
        stereotypes = restoreVector(table, "m_st", stereotypes);
        presentations = restoreVector(table, "m_pr", presentations);
        behavior = restoreVector(table, "m_bh", behavior);
        if (table.get("m_an") != null) {
            annotatedElementInv = (ArrayList) ((ArrayList) table.get("m_an")).clone();
        }
        // Marks the element changed before the superclass restores its part.
        setChanged();
        super.restoreState(table);
    }

    /** The stored copy of a list, copied again so that the snapshot stays as it was; else current. */
    protected static Vector restoreVector(Hashtable table, String key, Vector current) {
        Vector stored = (Vector) table.get(key);
        // With no entry under the key the current list object is returned unchanged.
        return stored == null ? current : (Vector) stored.clone();
    }

    public Object clone() {
        // Each list field of the copy is reassigned after super.clone.
        UModelElementImp copy = (UModelElementImp) super.clone();
        copy.constraints = CollectionUtil.copy(constraints);
        copy.supplierDependencys = CollectionUtil.copy(supplierDependencys);
        copy.clientDependencys = CollectionUtil.copy(clientDependencys);
        copy.taggedValue = CollectionUtil.copy(taggedValue);
        copy.stereotypes = CollectionUtil.copy(stereotypes);
        // Presentations start empty, so the copy shows on no diagram until one is added.
        copy.presentations = new Vector();
        copy.behavior = CollectionUtil.copy(behavior);
        // A new ArrayList holding the same Comment objects, so adding or removing comments on one
        // element leaves the other's list unchanged.
        copy.annotatedElementInv = new ArrayList(annotatedElementInv);
        return copy;
    }
}
