/*
 * Links one namespace to one owned element, with a visibility that defaults to public. The setters
 * change fields without any change notification. storeState and restoreState save and bring back
 * the three fields under their own keys, using Boolean.FALSE for a null reference as the model
 * element classes do.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import java.io.Serializable;
import java.util.Hashtable;


import unnamed.ModelElement;
import unnamed.Namespace;
import unnamed.NamespaceOwnership;

/**
 *  名前空間と所有要素の関連の実装クラス
 */
public class UNamespaceOwnershipImp implements NamespaceOwnership, Serializable {

    public static final long serialVersionUID = -8163962390453839937L;

    private Namespace namespace;
    private ModelElement ownedElement;
    private UVisibilityKind visibility = UVisibilityKind.PUBLIC;

    public Namespace getNamespace() {
        return namespace;
    }

    public void setNamespace(Namespace namespace) {
        this.namespace = namespace;
    }

    public ModelElement getOwnedElement() {
        return ownedElement;
    }

    public void setOwnedElement(ModelElement element) {
        ownedElement = element;
    }

    public UVisibilityKind getVisibility() {
        return visibility;
    }

    public void setVisibility(UVisibilityKind visibility) {
        this.visibility = visibility;
    }

    public void storeState(Hashtable table) {
        // Boolean.FALSE stands for null because Hashtable does not accept null values.
        table.put("no_ns", namespace == null ? (Object) Boolean.FALSE : namespace);
        table.put("no_oe", ownedElement == null ? (Object) Boolean.FALSE : ownedElement);
        table.put("no_vi", visibility);
    }

    public void restoreState(Hashtable table) {
        Object ns = table.get("no_ns");
        // An absent key leaves the field; Boolean.FALSE fails the instanceof test and clears it.
        if (ns != null) {
            namespace = ns instanceof Namespace ? (Namespace) ns : null;
        }
        Object oe = table.get("no_oe");
        if (oe != null) {
            ownedElement = oe instanceof ModelElement ? (ModelElement) oe : null;
        }
        if (table.get("no_vi") != null) {
            visibility = (UVisibilityKind) table.get("no_vi");
        }
    }
}
