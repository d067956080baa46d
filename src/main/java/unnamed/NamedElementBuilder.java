/*
 * Mutators call DocumentModel.recordChange on each object before changing it. Deletion and
 * relinking are paired: delete detaches the namespace ownership and the owning classifier and then
 * drops the element from the document, while relink restores the ownership. getProperties and
 * setProperties turn the element into a Hashtable of short keys and back, so the view works on
 * plain values. loadFields and removeLinkEnd are empty hooks for subclasses.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UNamespaceOwnershipImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;

import java.util.Hashtable;

/**
 * The presenter of a model element: it creates, changes, relinks and deletes one element of a
 * document inside the caller's transaction. ModelElementFactory hands out one presenter per
 * element kind, bound to the document and element at hand.
 */
public class NamedElementBuilder {

    /** The document; model and document are the same object. */
    protected DocumentModel model;
    /**
     * Always the same reference as model, since only setDocument assigns either. synchronize uses
     * this field; delete and relink use model.
     */
    protected DocumentModel document;
    /**
     * Null until bound or after release. Most methods cast it to ModelElement, Feature or a
     * narrower type, so a caller must bind an element of the matching kind first.
     */
    protected ModelElement2 element;

    public NamedElementBuilder() {
    }

    public NamedElementBuilder(DocumentModel doc) {
        setDocument(doc);
    }

    public void setDocument(DocumentModel doc) {
        model = doc;
        document = doc;
    }

    public void setElement(ModelElement2 e) {
        setModelElement(e);
    }

    public void setModelElement(ModelElement2 e) {
        element = e;
        // loadFields runs only for a non-null element, so unbinding never calls the hook.
        if (e != null) {
            loadFields();
        }
    }

    public ModelElement2 getElement() {
        return element;
    }

    /** Reads what the presenter needs of a newly bound element. */
    protected void loadFields() {
    }

    public void reset() {
    }

    public void release() {
        // Binding null unbinds the element without running loadFields.
        setElement(null);
    }

    /** Puts the element back into the document's store. */
    public void synchronize() {
        if (element != null) {
            // With no element bound, nothing is added.
            document.addElement(element);
        }
    }

    public void setName(String name) {
        ModelElement me = (ModelElement) element;
        DocumentModel.recordChange(me);
        me.setNameString(name);
    }

    public String getName() {
        return ((ModelElement) element).getNameString();
    }

    /** The comment of the element is its definition. */
    public void setComment(String text) {
        ModelElement me = (ModelElement) element;
        DocumentModel.recordChange(me);
        // Null text clears the definition. Any other text, empty included, is wrapped as an
        // uninterpreted value.
        me.setDefinition(text == null ? null : new UUninterpreted(text));
    }

    /** A class's visibility is kept by its namespace ownership, a feature's by the feature. */
    public void setVisibility(UVisibilityKind visibility) {
        // An element that is not a feature keeps its visibility on its ownership link, which must
        // exist. A feature carries the value itself.
        if (!(element instanceof Feature)) {
            NamespaceOwnership ownership = ((ModelElement) element).getNamespaceOwnership();
            DocumentModel.recordChange(ownership);
            ownership.setVisibility(visibility);
            return;
        }
        DocumentModel.recordChange(element);
        ((Feature) element).setVisibility(visibility);
    }

    public void setOwnerScope(UScopeKind scope) {
        // The bound element must be a Feature.
        DocumentModel.recordChange(element);
        ((Feature) element).setOwnerScope(scope);
    }

    /** Makes the namespace own the element. */
    public void addElement(Namespace ns, ModelElement added) {
        // Both sides are recorded, then the new ownership is wired both ways: the namespace lists
        // it and the element points back to it.
        DocumentModel.recordChange(ns);
        DocumentModel.recordChange(added);
        NamespaceOwnership ownership = new UNamespaceOwnershipImp();
        ownership.setNamespace(ns);
        ownership.setOwnedElement(added);
        ns.addOwnedElementOwnership(ownership);
        added.setNamespaceOwnership(ownership);
    }

    /** The package that holds the element, through its namespaces. */
    public Package findPackage(ModelElement me) {
        // Walks up the enclosing namespaces and returns the nearest package. An attribute of class
        // C in package p gives p; the result is null when no package encloses the element.
        for (Namespace ns = me.getNamespace(); ns != null; ns = ns.getNamespace()) {
            if (ns instanceof Package) {
                return (Package) ns;
            }
        }
        return null;
    }

    /** Hook run first by delete: a link end leaves its link and instance. */
    public void removeLinkEnd() {
    }

    /** Removes the element from its namespace and from the document. */
    public void delete() {
        // The hook runs before any link is undone, so a subclass still sees the ownership and the
        // owner.
        removeLinkEnd();
        ModelElement me = (ModelElement) element;
        DocumentModel.recordChange(me);
        NamespaceOwnership ownership = me.getNamespaceOwnership();
        // Only an ownership attached to a namespace is detached. The element keeps its ownership
        // reference, which is what relink restores.
        if (ownership != null && ownership.getNamespace() != null) {
            DocumentModel.recordChange(ownership.getNamespace());
            ownership.getNamespace().removeOwnedElementOwnership(ownership);
        }
        // A feature also leaves its owning classifier: an Operation from the behavioral list, any
        // other feature from the structural list.
        Classifier2 owner = me instanceof Feature ? ((Feature) me).getOwner() : null;
        if (owner != null) {
            DocumentModel.recordChange(owner);
            if (me instanceof Operation) {
                owner.removeBehavioralFeature((Operation) me);
            } else {
                owner.removeStructuralFeature((StructuralFeature) me);
            }
        }
        // The element leaves the document last, after its links are undone.
        model.removeElement(me);
    }

    public void remove() {
        delete();
    }

    public void deleteElement(ModelElement me) {
        // Deletes through the presenter the factory picks for that element, so the element's own
        // kind decides the steps.
        ModelElementFactory.getPresenter(me).delete();
    }

    /** Puts a deleted element back into its namespace and the document. */
    public void relink() {
        ModelElement me = (ModelElement) element;
        NamespaceOwnership ownership = me.getNamespaceOwnership();
        // The contains check stops the ownership from being added twice when the element was never
        // detached.
        if (ownership != null && ownership.getNamespace() != null
            && !ownership.getNamespace().getOwnedElementOwnerships().contains(ownership)) {
            DocumentModel.recordChange(ownership.getNamespace());
            ownership.getNamespace().addOwnedElementOwnership(ownership);
        }
        // The element is re-added to the document whether or not the ownership needed restoring.
        model.addElement(me);
    }

    public void relink(ModelElement me) {
        ModelElementFactory.getPresenter(me).relink();
    }

    /**
     * The element's values by the keys of the property view: n0 name, d0 definition, v1
     * visibility, o2 owner scope, c0 changeability, t2 type, i4 initial value, a0 abstract, l0 leaf.
     */
    public Hashtable getProperties() {
        Hashtable props = new Hashtable();
        // An element that is not a model element gets an empty table.
        if (!(element instanceof ModelElement)) {
            return props;
        }
        props.put("n0", getName());
        props.put("d0", getDefinition());
        // The kind tests are independent, so an element that matches several gets each group of
        // keys.
        if (element instanceof Feature) {
            Feature f = (Feature) element;
            putValue(props, "v1", f.getVisibility());
            putValue(props, "o2", f.getOwnerScope());
        }
        if (element instanceof StructuralFeature) {
            StructuralFeature f = (StructuralFeature) element;
            putValue(props, "c0", f.getChangeable());
            // t2 bundles the type with its multiplicity in one TypeReference; parameters use the
            // same key below.
            props.put("t2", new TypeReference(f.getType(), f.getMultiplicity()));
        }
        if (element instanceof Attribute) {
            UExpression value = ((Attribute) element).getInitialValue();
            // A missing initial value becomes "", which setProperties turns back into null.
            props.put("i4", value == null ? "" : value.getBody());
        }
        if (element instanceof Operation2) {
            props.put("a0", Boolean.valueOf(((Operation2) element).isAbstract()));
            props.put("l0", Boolean.valueOf(((Operation2) element).isLeaf()));
        }
        if (element instanceof ParameterElement) {
            ParameterElement p = (ParameterElement) element;
            props.put("t2", new TypeReference(p.getType(), p.getMultiplicity()));
        }
        return props;
    }

    private static void putValue(Hashtable props, String key, Object value) {
        // Null values are skipped and the key stays absent, because Hashtable does not accept null
        // values.
        if (value != null) {
            props.put(key, value);
        }
    }

    /** Sets the values that the table holds; see getProperties. */
    public void setProperties(Hashtable props) {
        // Only keys that are present change the element: a table holding just n0 renames it and
        // leaves everything else alone.
        if (props.get("n0") != null) {
            setName((String) props.get("n0"));
        }
        if (props.get("d0") != null) {
            setComment((String) props.get("d0"));
        }
        // The element is recorded once here, before the typed values below and whichever of them
        // are present.
        DocumentModel.recordChange(element);
        // The instanceof tests check both that the key is present and that the value has the right
        // type.
        if (props.get("v1") instanceof UVisibilityKind) {
            ((Feature) element).setVisibility((UVisibilityKind) props.get("v1"));
        }
        if (props.get("o2") instanceof UScopeKind) {
            ((Feature) element).setOwnerScope((UScopeKind) props.get("o2"));
        }
        if (props.get("c0") instanceof UChangeableKind) {
            ((StructuralFeature) element).setChangeable((UChangeableKind) props.get("c0"));
        }
        Object type = props.get("t2");
        // A bare classifier is treated as a reference of dimension 0.
        if (type instanceof Classifier2) {
            type = new TypeReference((Classifier2) type, 0);
        }
        if (type instanceof TypeReference) {
            TypeReference ref = (TypeReference) type;
            UMultiplicity m = UMultiplicity.ofRank(ref.getDimension());
            // The type and rank go to a structural feature or a parameter; any other element
            // ignores t2.
            if (element instanceof StructuralFeature) {
                ((StructuralFeature) element).setType(ref.getClassifier());
                ((StructuralFeature) element).setMultiplicity(m);
            } else if (element instanceof ParameterElement) {
                ((ParameterElement) element).setType(ref.getClassifier());
                ((ParameterElement) element).setMultiplicity(m);
            }
        }
        // An empty string clears the initial value, matching the "" that getProperties uses for
        // none.
        if (props.get("i4") instanceof String) {
            String value = (String) props.get("i4");
            ((Attribute) element).setInitialValue(value.length() == 0 ? null : new UExpression(value));
        }
        if (props.get("a0") instanceof Boolean) {
            ((Operation2) element).setAbstract(((Boolean) props.get("a0")).booleanValue());
        }
        if (props.get("l0") instanceof Boolean) {
            ((Operation2) element).setLeaf(((Boolean) props.get("l0")).booleanValue());
        }
    }

    /** Sets the values of the property view that are given. */
    public void update(ModelParameters parameters) {
        // Only non-null parameters are copied, so unset entries leave the element unchanged and
        // the Hashtable gets no nulls.
        Hashtable props = new Hashtable();
        for (java.util.Iterator i = parameters.keySet().iterator(); i.hasNext();) {
            Object key = i.next();
            if (parameters.get(key) != null) {
                props.put(key, parameters.get(key));
            }
        }
        setProperties(props);
    }

    public String getDefinition() {
        return ((ModelElement) element).getDefinitionString();
    }

    public UVisibilityKind getVisibility() {
        return ((Feature) element).getVisibility();
    }

    /**
     * Does nothing at this level.
     */
    public void setUseCase(UseCase useCase) {
    }

    public void attachUseCase(UseCase useCase, ExtensionPoint point) {
        // The use case is recorded, then given the extension point. The bound element plays no
        // part.
        DocumentModel.recordChange(useCase);
        useCase.addExtensionPoint(point);
    }

    public void setClassifier(ModelElement classifier) {
    }
}
