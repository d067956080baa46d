/*
 * Pseudostate model element whose only own field is its kind, which is INITIAL by default. The
 * kind is saved and restored through the state table under "ps_kind".
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import java.util.Hashtable;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UPseudostateKind;
import unnamed.Decision;

/**
 *  疑似状態の実装クラス
 */
public class UPseudostateImp extends UStateVertexImp implements Decision {

    public static final long serialVersionUID = -8710203547436593325L;

    protected UPseudostateKind kind = UPseudostateKind.INITIAL;

    public UPseudostateKind getKind() {
        return kind;
    }

    public void setKind(UPseudostateKind value) {
        kind = value;
        setChanged();
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // A null kind is written as Boolean.FALSE because Hashtable takes no null values. On
        // restore, FALSE fails the UPseudostateKind test, so kind becomes null, not INITIAL.
        table.put("ps_kind", kind == null ? (Object) Boolean.FALSE : kind);
    }

    public void restoreState(Hashtable table) {
        if (table.get("ps_kind") != null) {
            kind = table.get("ps_kind") instanceof UPseudostateKind ? (UPseudostateKind) table.get("ps_kind") : null;
        }
        super.restoreState(table);
    }
}
