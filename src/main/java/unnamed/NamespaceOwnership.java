package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import javax.swing.undo.StateEditable;

/** The link between a namespace and an element it owns. */
public interface NamespaceOwnership extends StateEditable {
    /**
     * Both ends are set separately, so callers keep them in step with the namespace's list.
     */
    Namespace getNamespace();
    void setNamespace(Namespace namespace);
    ModelElement getOwnedElement();
    void setOwnedElement(ModelElement element);
    /** The visibility of the owned element in the namespace. */
    UVisibilityKind getVisibility();
    void setVisibility(UVisibilityKind visibility);
}
