/*
 * Models an attribute of a classifier: its type, multiplicity, changeability, initial value, an
 * optional association end, and the attribute links that refer to it. It builds on the owner,
 * scope and visibility kept by UFeatureImp. Its state is saved and restored under "at_" keys next
 * to the superclass's "ft_" keys in the same Hashtable. ensureWellFormed adds a name-uniqueness
 * check against the owner's structural features.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import unnamed.AssociationEnd2;
import unnamed.Classifier2;
import unnamed.AttributeLink;
import unnamed.CollectionUtil;
import unnamed.Attribute;

/**
 *  属性の実装クラス
 */
public class UAttributeImp extends UFeatureImp implements Attribute {

    public static final long serialVersionUID = -1785404640437745245L;

    protected Classifier2 type = null;

    /** No other attribute of the owner has this name. */
    public void ensureWellFormed() {
        super.ensureWellFormed();
        // Without an owner there are no sibling features to compare, so only the inherited checks
        // run.
        if (owner != null) {
            ensureUnique(owner.getStructuralFeatures(), UAttributeImp.class, "Attribute:UniqueNameError");
        }
    }

    public Classifier2 getType() {
        return type;
    }

    public void setType(Classifier2 value) {
        type = value;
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

    /**
     * Changeability starts as NONE, while type, multiplicity, initial value and association end
     * start null.
     */
    protected UChangeableKind changeable = UChangeableKind.NONE;

    public UChangeableKind getChangeable() {
        return changeable;
    }

    public void setChangeable(UChangeableKind value) {
        changeable = value;
        setChanged();
    }

    protected UExpression initialValue = null;

    public UExpression getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(UExpression value) {
        initialValue = value;
        setChanged();
    }

    protected AssociationEnd2 associationEnd = null;

    public AssociationEnd2 getAssociationEnd() {
        return associationEnd;
    }

    public void setAssociationEnd(AssociationEnd2 value) {
        associationEnd = value;
        setChanged();
    }

    protected Vector attributeLinks = new Vector();

    /**
     * Returns the live list of attribute links, so changes made through it skip setChanged().
     */
    public List getAllAttributeLinks() {
        return attributeLinks;
    }

    public void addAttributeLink(AttributeLink value) {
        attributeLinks.add(value);
        setChanged();
    }

    public void removeAttributeLink(AttributeLink value) {
        attributeLinks.remove(value);
        setChanged();
    }

    public String getSearchableTypeString() {
        return "Attribute";
    }

    /**
     * Each null reference is stored as Boolean.FALSE because Hashtable cannot hold null values.
     * attributeLinks is stored as a Vector.clone() snapshot, and the superclass keys are written
     * first.
     */
    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("at_type", type == null ? (Object) Boolean.FALSE : type);
        table.put("at_multiplicity", multiplicity == null ? (Object) Boolean.FALSE : multiplicity);
        table.put("at_changeable", changeable == null ? (Object) Boolean.FALSE : changeable);
        table.put("at_initialValue", initialValue == null ? (Object) Boolean.FALSE : initialValue);
        table.put("at_associationEnd", associationEnd == null ? (Object) Boolean.FALSE : associationEnd);
        table.put("at_attributeLinks", attributeLinks.clone());
    }

    /**
     * These fields are read before super.restoreState runs. An absent key keeps the current value,
     * and a value of the wrong type, the Boolean.FALSE marker included, becomes null.
     */
    public void restoreState(Hashtable table) {
        if (table.get("at_type") != null) {
            type = table.get("at_type") instanceof Classifier2 ? (Classifier2) table.get("at_type") : null;
        }
        if (table.get("at_multiplicity") != null) {
            multiplicity = table.get("at_multiplicity") instanceof UMultiplicity ? (UMultiplicity) table.get("at_multiplicity") : null;
        }
        if (table.get("at_changeable") != null) {
            changeable = table.get("at_changeable") instanceof UChangeableKind ? (UChangeableKind) table.get("at_changeable") : null;
        }
        if (table.get("at_initialValue") != null) {
            initialValue = table.get("at_initialValue") instanceof UExpression ? (UExpression) table.get("at_initialValue") : null;
        }
        if (table.get("at_associationEnd") != null) {
            associationEnd = table.get("at_associationEnd") instanceof AssociationEnd2 ? (AssociationEnd2) table.get("at_associationEnd") : null;
        }
        attributeLinks = restoreVector(table, "at_attributeLinks", attributeLinks);
        super.restoreState(table);
    }

    /**
     * Only attributeLinks is reassigned for the copy; type, multiplicity and the other references
     * remain as super.clone() set them.
     */
    public Object clone() {
        UAttributeImp copy = (UAttributeImp) super.clone();
        copy.attributeLinks = CollectionUtil.copy(attributeLinks);
        return copy;
    }
}
