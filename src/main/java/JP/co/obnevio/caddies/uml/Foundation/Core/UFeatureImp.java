/*
 * Provides the state a feature shares with its subclasses such as UAttributeImp: the owning
 * classifier, the owner scope (default INSTANCE) and the visibility (default PUBLIC). Setters call
 * setChanged(). The three fields are saved under "ft_" keys in the same Hashtable as the subclass
 * and superclass keys.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import unnamed.Classifier2;
import unnamed.Feature;

/**
 *  特性の実装クラス: an attribute or an operation of a classifier.
 */
public class UFeatureImp extends UModelElementImp implements Feature {

    public static final long serialVersionUID = -590184313453613402L;

    protected Classifier2 owner = null;

    public Classifier2 getOwner() {
        return owner;
    }

    /**
     * Only the reference is assigned; this feature is not added to any list held by the
     * classifier.
     */
    public void setOwner(Classifier2 value) {
        owner = value;
        setChanged();
    }

    protected UScopeKind ownerScope = UScopeKind.INSTANCE;

    public UScopeKind getOwnerScope() {
        return ownerScope;
    }

    public void setOwnerScope(UScopeKind value) {
        ownerScope = value;
        setChanged();
    }

    protected UVisibilityKind visibility = UVisibilityKind.PUBLIC;

    public UVisibilityKind getVisibility() {
        return visibility;
    }

    public void setVisibility(UVisibilityKind value) {
        visibility = value;
        setChanged();
    }

    protected boolean needsName() {
        return true;
    }

    /**
     * Null references become Boolean.FALSE, since Hashtable refuses null values.
     */
    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("ft_owner", owner == null ? (Object) Boolean.FALSE : owner);
        table.put("ft_ownerScope", ownerScope == null ? (Object) Boolean.FALSE : ownerScope);
        table.put("ft_visibility", visibility == null ? (Object) Boolean.FALSE : visibility);
    }

    /**
     * An absent key keeps its field, and a value of another type, including the Boolean.FALSE
     * marker, becomes null. Feature fields are restored before the superclass's.
     */
    public void restoreState(Hashtable table) {
        if (table.get("ft_owner") != null) {
            owner = table.get("ft_owner") instanceof Classifier2 ? (Classifier2) table.get("ft_owner") : null;
        }
        if (table.get("ft_ownerScope") != null) {
            ownerScope = table.get("ft_ownerScope") instanceof UScopeKind ? (UScopeKind) table.get("ft_ownerScope") : null;
        }
        if (table.get("ft_visibility") != null) {
            visibility = table.get("ft_visibility") instanceof UVisibilityKind ? (UVisibilityKind) table.get("ft_visibility") : null;
        }
        super.restoreState(table);
    }
}
