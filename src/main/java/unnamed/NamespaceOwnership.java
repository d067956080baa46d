package unnamed;

import javax.swing.undo.StateEditable;

/** The link between a namespace and an element it owns. */
public interface NamespaceOwnership extends StateEditable {
    Namespace getNamespace();
    void setNamespace(Namespace namespace);
    ModelElement getOwnedElement();
    void setOwnedElement(ModelElement element);
}
