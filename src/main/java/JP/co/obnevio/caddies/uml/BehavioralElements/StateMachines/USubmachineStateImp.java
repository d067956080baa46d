/*
 * Implements a submachine state: a composite state that also refers to a StateMachine. That
 * reference is stored under key s9 after the composite state's own snapshot entries, and it is
 * read back before them on restore.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import java.util.Hashtable;

import unnamed.StateMachine;
import unnamed.SubmachineState;

/**
 * サブマシン状態の実装クラス
 *
 */
public class USubmachineStateImp extends UCompositeStateImp
        implements
            SubmachineState {
    
    public static final long serialVersionUID = 8473792130490978725L;
    /**
     * このサブマシン状態が参照する状態マシン
     */
    protected StateMachine submachine = null;

    /**
     * サブマシンを取り出す
     * @return サブマシン
     */
    public StateMachine getSubmachine() {
        return submachine;
    }
    /**
     * サブマシンを選択する
     * @param stmachine
     */
    public void setSubmachine(StateMachine stmachine) {
        submachine = stmachine;
        setChanged();
    }

    /**
     * @see UModelElementImp#storeState
     */
    public void storeState(Hashtable o) {
        super.storeState(o);
        if (submachine != null) {
            o.put("s9", submachine);
        }
    }

    /**
     * @see UModelElementImp#restoreState
     */
    public void restoreState(Hashtable o) {
        // A missing s9 keeps the current submachine. A null submachine is never written, so
        // restore cannot clear it.
        StateMachine svalue = (StateMachine) o.get("s9");
        if (svalue != null) {
            submachine = svalue;
        }
        super.restoreState(o);
    }

    /**
     * @return オブジェクトを複製して返す
     */
    public Object clone() {
        // Nothing is done beyond super.clone, so the copy's submachine is whatever that leaves,
        // not a clone of the StateMachine.
        USubmachineStateImp sstset =
                (USubmachineStateImp) super.clone();
        return sstset;
    }

}
