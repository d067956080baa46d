/*
 * Models a parameter: a direction kind that defaults to in, the operation it belongs to, its type
 * and an optional multiplicity, each setter marking the element changed. isSearchable returns
 * false. storeState and restoreState add these four references to the model element snapshot with
 * Boolean.FALSE for null, setting them before the superclass restore.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import unnamed.Classifier2;
import unnamed.Operation;
import unnamed.ParameterElement;

/**
 *  パラメータの実装クラス
 */
public class UParameterImp extends UModelElementImp implements ParameterElement {

    public static final long serialVersionUID = -3402517270104460218L;

    /**
     * Compared with equals in UOperationImp.hasSameSignature.
     */
    protected UParameterDirectionKind kind = UParameterDirectionKind.IN;

    public UParameterDirectionKind getKind() {
        return kind;
    }

    public void setKind(UParameterDirectionKind value) {
        kind = value;
        setChanged();
    }

    protected Operation behavioralFeature = null;

    public Operation getBehavioralFeature() {
        return behavioralFeature;
    }

    public void setBehavioralFeature(Operation value) {
        behavioralFeature = value;
        setChanged();
    }

    /**
     * Compared by identity in UOperationImp.hasSameSignature; null until set.
     */
    protected Classifier2 type = null;

    public Classifier2 getType() {
        return type;
    }

    public void setType(Classifier2 value) {
        type = value;
        setChanged();
    }

    /**
     * Null means no multiplicity is given.
     */
    protected UMultiplicity multiplicity = null;

    public UMultiplicity getMultiplicity() {
        return multiplicity;
    }

    public void setMultiplicity(UMultiplicity value) {
        multiplicity = value;
        setChanged();
    }

    public boolean isSearchable() {
        return false;
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("pa_kind", kind == null ? (Object) Boolean.FALSE : kind);
        table.put("pa_behavioralFeature", behavioralFeature == null ? (Object) Boolean.FALSE : behavioralFeature);
        table.put("pa_type", type == null ? (Object) Boolean.FALSE : type);
        table.put("pa_multiplicity", multiplicity == null ? (Object) Boolean.FALSE : multiplicity);
    }

    public void restoreState(Hashtable table) {
        if (table.get("pa_kind") != null) {
            // Each key is applied only when present, and Boolean.FALSE restores null through the
            // failed instanceof test.
            kind = table.get("pa_kind") instanceof UParameterDirectionKind ? (UParameterDirectionKind) table.get("pa_kind") : null;
        }
        if (table.get("pa_behavioralFeature") != null) {
            behavioralFeature = table.get("pa_behavioralFeature") instanceof Operation ? (Operation) table.get("pa_behavioralFeature") : null;
        }
        if (table.get("pa_type") != null) {
            type = table.get("pa_type") instanceof Classifier2 ? (Classifier2) table.get("pa_type") : null;
        }
        if (table.get("pa_multiplicity") != null) {
            multiplicity = table.get("pa_multiplicity") instanceof UMultiplicity ? (UMultiplicity) table.get("pa_multiplicity") : null;
        }
        super.restoreState(table);
    }
}
