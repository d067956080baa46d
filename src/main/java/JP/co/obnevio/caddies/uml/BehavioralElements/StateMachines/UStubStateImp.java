/*
 * Implements a stub state: a state vertex that carries the name of a referenced state as a UName,
 * saved under key r6 alongside the vertex fields. ensureWellFormed adds a check on the first
 * outgoing transition, and isSearchable keeps stub states out of searches.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;

import java.util.Hashtable;

import unnamed.ElementTransition;
import unnamed.StubState;

/**
 * スタブ状態の実装クラス
 *
 */
public class UStubStateImp extends UStateVertexImp implements StubState {

    public static final long serialVersionUID = -2742437124187593695L;
    /**
     * 参照状態を操作する
     */
    protected UName referenceState = new UName();

    /**
     * 参照状態を選択する
     * @param name
     */
    public void setReferenceState(UName name) {
        // Null is accepted here, but clone reads the name and so needs a non-null value.
        referenceState = name;
        setChanged();
    }

    /**
     * 参照状態を取り出す
     * @return 参照状態
     */
    public UName getReferenceState() {
        return referenceState;
    }

    /**
     * @see UModelElementImp#storeState
     */
    public void storeState(Hashtable o) {
        // r6 is written only when referenceState is non-null, and a missing r6 on restore keeps
        // the current name.
        super.storeState(o);
        if (referenceState != null) {
            o.put("r6", referenceState);
        }
    }

    /**
     * @see UModelElementImp#restoreState
     */
    public void restoreState(Hashtable o) {
        UName rvalue = (UName) o.get("r6");
        if (rvalue != null) {
            referenceState = rvalue;
        }
        super.restoreState(o);
    }

    /**
     * 
     * @see UModelElement#ensureWellFormed()
     */
    public void ensureWellFormed() {
        super.ensureWellFormed();
        // The first outgoing transition must not target another stub state.
        if (this.outgoing.size() > 0) {
            // An empty outgoing list skips the check, and a self-loop passes. Any other StubState
            // target raises UMLSemanticsException with the key StubTransitionInvalid.
            ElementTransition t = (ElementTransition) this.outgoing.get(0);
            if (t.getTarget() != this) {
                if (t.getTarget() instanceof StubState) {
                    throw new UMLSemanticsException("StubTransitionInvalid");
                }
            }
        }
    }

    /**
     * @return オブジェクトのコピーを返す
     */
    public Object clone() {
        UStubStateImp stbstm = (UStubStateImp) super.clone();
        // A new UName holding the same name, so the copy does not share the UName object.
        stbstm.referenceState = new UName(this.referenceState.getName());
        return stbstm;
    }

    /**
     * 
       スタブ状態は検索対象外です。
     */
    public boolean isSearchable() {
        return false;
    }
}
