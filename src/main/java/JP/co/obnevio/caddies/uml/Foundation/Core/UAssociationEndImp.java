/*
 * Holds one end of an association: the owning association, the classifier at that end (type),
 * navigability, aggregation, multiplicity, changeability, target scope, visibility, initial value,
 * and lists of qualifiers and specifications. Every setter and list mutator assigns first and then
 * calls setChanged(). storeState and restoreState move these fields to and from a shared Hashtable
 * under keys prefixed "ae_", alongside the superclass's own keys. clone gives the copy its own
 * qualifier and specification lists.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import unnamed.Association;
import unnamed.AssociationEnd2;
import unnamed.Classifier2;
import unnamed.CollectionUtil;

/**
 *  関連端の実装クラス
 */
public class UAssociationEndImp extends UModelElementImp implements AssociationEnd2 {

    public static final long serialVersionUID = 8822913440011296046L;

    /**
     * Starts null; storeState writes the Boolean.FALSE marker in its place while it stays null.
     */
    protected UExpression initialValue = null;

    public UExpression getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(UExpression value) {
        initialValue = value;
        setChanged();
    }

    /**
     * The defaults are PUBLIC visibility, not navigable, NONE aggregation, NONE changeability and
     * INSTANCE target scope, while multiplicity, association and type start null.
     */
    protected UVisibilityKind visibility = UVisibilityKind.PUBLIC;

    public UVisibilityKind getVisibility() {
        return visibility;
    }

    public void setVisibility(UVisibilityKind value) {
        visibility = value;
        setChanged();
    }

    protected boolean navigable = false;

    public boolean isNavigable() {
        return navigable;
    }

    public void setNavigable(boolean value) {
        navigable = value;
        setChanged();
    }

    protected UAggregationKind aggregation = UAggregationKind.NONE;

    public UAggregationKind getAggregation() {
        return aggregation;
    }

    public void setAggregation(UAggregationKind value) {
        aggregation = value;
        setChanged();
    }

    protected UMultiplicity multiplicity = null;

    public UMultiplicity getMultiplicity() {
        return multiplicity;
    }

    public void setMultiplicity(UMultiplicity value) {
        multiplicity = value;
        setChanged();
    }

    protected UChangeableKind changeable = UChangeableKind.NONE;

    public UChangeableKind getChangeable() {
        return changeable;
    }

    public void setChangeable(UChangeableKind value) {
        changeable = value;
        setChanged();
    }

    protected UScopeKind targetScope = UScopeKind.INSTANCE;

    public UScopeKind getTargetScope() {
        return targetScope;
    }

    public void setTargetScope(UScopeKind value) {
        targetScope = value;
        setChanged();
    }

    protected Association association = null;

    public Association getAssociation() {
        return association;
    }

    public void setAssociation(Association value) {
        association = value;
        setChanged();
    }

    /**
     * Qualifiers are held as plain Objects, so addQualifier accepts any value. removeQualifier
     * drops only the first equal entry (Vector.remove(Object)), which leaves any later duplicates
     * in place.
     */
    protected Vector qualifiers = new Vector();

    /**
     * Returns the live Vector, not a copy, so edits made through it change this end without a
     * setChanged() call.
     */
    public List getQualifiers() {
        return qualifiers;
    }

    public void addQualifier(Object value) {
        qualifiers.add(value);
        setChanged();
    }

    public void removeQualifier(Object value) {
        qualifiers.remove(value);
        setChanged();
    }

    public void removeAllQualifiers() {
        qualifiers.clear();
        setChanged();
    }

    protected Classifier2 type = null;

    public Classifier2 getType() {
        return type;
    }

    public void setType(Classifier2 value) {
        type = value;
        setChanged();
    }

    /**
     * Like qualifiers, this list is handed out live by its getter, and duplicates are allowed.
     */
    protected Vector specifications = new Vector();

    public List getSpecifications() {
        return specifications;
    }

    public void addSpecification(Classifier2 value) {
        specifications.add(value);
        setChanged();
    }

    public void removeSpecification(Classifier2 value) {
        specifications.remove(value);
        setChanged();
    }

    public void removeAllSpecifications() {
        specifications.clear();
        setChanged();
    }

    /**
     * Answers false, unlike the classes here that name a searchable type string.
     */
    public boolean isSearchable() {
        return false;
    }

    /**
     * Hashtable rejects null values, so each null reference is written as Boolean.FALSE, and
     * restoreState turns that marker back into null. Lists are stored as Vector.clone() snapshots,
     * so later additions or removals on this end leave the saved state unchanged. The superclass
     * writes its keys first.
     */
    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("ae_initialValue", initialValue == null ? (Object) Boolean.FALSE : initialValue);
        table.put("ae_visibility", visibility == null ? (Object) Boolean.FALSE : visibility);
        table.put("ae_navigable", Boolean.valueOf(navigable));
        table.put("ae_aggregation", aggregation == null ? (Object) Boolean.FALSE : aggregation);
        table.put("ae_multiplicity", multiplicity == null ? (Object) Boolean.FALSE : multiplicity);
        table.put("ae_changeable", changeable == null ? (Object) Boolean.FALSE : changeable);
        table.put("ae_targetScope", targetScope == null ? (Object) Boolean.FALSE : targetScope);
        table.put("ae_association", association == null ? (Object) Boolean.FALSE : association);
        table.put("ae_qualifiers", qualifiers.clone());
        table.put("ae_type", type == null ? (Object) Boolean.FALSE : type);
        table.put("ae_specifications", specifications.clone());
    }

    /**
     * Each key has three cases: an absent key leaves the field as it is, a value of the expected
     * type is assigned, and anything else, such as the Boolean.FALSE marker, sets the field to
     * null. For example, a null multiplicity is saved as Boolean.FALSE, fails the UMultiplicity
     * test on restore and comes back as null. The superclass is restored last.
     */
    public void restoreState(Hashtable table) {
        if (table.get("ae_initialValue") != null) {
            initialValue = table.get("ae_initialValue") instanceof UExpression ? (UExpression) table.get("ae_initialValue") : null;
        }
        if (table.get("ae_visibility") != null) {
            visibility = table.get("ae_visibility") instanceof UVisibilityKind ? (UVisibilityKind) table.get("ae_visibility") : null;
        }
        // navigable was stored with Boolean.valueOf, so it is read back as a Boolean instead of
        // being tested against a type.
        if (table.get("ae_navigable") != null) {
            navigable = ((Boolean) table.get("ae_navigable")).booleanValue();
        }
        if (table.get("ae_aggregation") != null) {
            aggregation = table.get("ae_aggregation") instanceof UAggregationKind ? (UAggregationKind) table.get("ae_aggregation") : null;
        }
        if (table.get("ae_multiplicity") != null) {
            multiplicity = table.get("ae_multiplicity") instanceof UMultiplicity ? (UMultiplicity) table.get("ae_multiplicity") : null;
        }
        if (table.get("ae_changeable") != null) {
            changeable = table.get("ae_changeable") instanceof UChangeableKind ? (UChangeableKind) table.get("ae_changeable") : null;
        }
        if (table.get("ae_targetScope") != null) {
            targetScope = table.get("ae_targetScope") instanceof UScopeKind ? (UScopeKind) table.get("ae_targetScope") : null;
        }
        if (table.get("ae_association") != null) {
            association = table.get("ae_association") instanceof Association ? (Association) table.get("ae_association") : null;
        }
        // Lists go through restoreVector, which receives the key together with the current list.
        qualifiers = restoreVector(table, "ae_qualifiers", qualifiers);
        if (table.get("ae_type") != null) {
            type = table.get("ae_type") instanceof Classifier2 ? (Classifier2) table.get("ae_type") : null;
        }
        specifications = restoreVector(table, "ae_specifications", specifications);
        super.restoreState(table);
    }

    /**
     * Only the two list fields are reassigned through CollectionUtil.copy; association, type and
     * the other references stay as super.clone() left them.
     */
    public Object clone() {
        UAssociationEndImp copy = (UAssociationEndImp) super.clone();
        copy.qualifiers = CollectionUtil.copy(qualifiers);
        copy.specifications = CollectionUtil.copy(specifications);
        return copy;
    }
}
