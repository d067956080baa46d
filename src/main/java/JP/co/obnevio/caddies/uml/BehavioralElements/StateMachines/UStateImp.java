/*
 * Holds the behaviour of one state in a state machine. It keeps optional entry, exit and
 * doActivity actions and Vectors of deferrable events, internal transitions and state invariants,
 * on top of the transitions and container kept by UStateVertexImp. Each mutator changes one field
 * or list and then calls setChanged. storeState writes these fields into a Hashtable snapshot
 * after the superclass entries, and restoreState reads them back before passing the table on to
 * the superclass. clone gives the copy its own Vectors of events and invariants and its own clones
 * of the actions.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.Action;
import unnamed.CollectionUtil;
import unnamed.ElementTransition;
import unnamed.Event;
import unnamed.Invariant;
import unnamed.State;

/**
 *  状態モデル 状態の振る舞い定義の実装クラス
 */
public class UStateImp extends UStateVertexImp implements State {

    public static final long serialVersionUID = -7194961838608411907L;

    /**
     * 状態モデルからentryを操作する
     */
    protected Action entry = null;
    /**
     * 状態モデルからexitを操作する
     */
    protected Action exit = null;
    /**
     * 状態モデルから振る舞いのdoActivityを操作する
     */
    protected Action doActivity = null;
    /**
     * 状態モデルからdeferrableイベントを操作する
     */
    protected Vector deferrableEvent = new Vector();
    /**
     * 状態モデルからinternalTransitionを操作する
     */
    protected Vector internalTransitions = new Vector();
    /**
     * 状態モデルから振る舞いの状態不変条件を操作する
     */
    protected Vector inStateInv = new Vector();

    /**
     * entryを選択する
     * @param entry
     *             entry選択肢
     */
    public void setEntry(Action entry) {
        // A null entry is accepted; storeState records that case through the i20 flag rather than
        // by leaving the key out.
        this.entry = entry;
        setChanged();
    }

    /**
     * entryを取り出す
     * @return
     *          entry選択肢
     */
    public Action getEntry() {
        return entry;
    }

    /**
     * exitを選択する
     * @param exit
     *           exit選択肢
     */
    public void setExit(Action exit) {
        this.exit = exit;
        setChanged();
    }

    /**
     * exitを取り出す
     * @return
     *         exit選択肢
     */
    public Action getExit() {
        return exit;
    }

    /**
     * doActivityを選択する
     * @param doActivity
     *                  振る舞いで動作
     */
    public void setDoActivity(Action doActivity) {
        this.doActivity = doActivity;
        setChanged();
    }

    /**
     * doActivityを取り出す
     * @return
     *         振る舞いで動作選択肢
     */
    public Action getDoActivity() {
        return doActivity;
    }

    /**
     *  deferrableEventを追加する
     * @param event
     *             deferrableイベント選択肢
     */
    public void addDeferrableEvent(Event event) {
        // Vector.add keeps duplicates, so an event added twice is listed twice, and
        // removeDeferrableEvent takes out only the first match.
        deferrableEvent.add(event);
        setChanged();
    }

    /**
     *  deferrableEventを削除する
     * @param event
     *          deferrableイベント選択肢
     */
    public void removeDeferrableEvent(Event event) {
        // Removes only the first equal element; an event that is absent leaves the list as it is,
        // but setChanged is still called.
        deferrableEvent.remove(event);
        setChanged();
    }

    /**
     * deferrableEventをすべて削除する
     */
    public void removeAllDeferrableEvents() {
        deferrableEvent.clear();
        setChanged();
    }

    /**
     * 状態不変条件を削除する
     * @param inv
     *           不変条件
     */
    public void removeInStateInv(Invariant inv) {
        inStateInv.remove(inv);
        setChanged();
    }

    /**
     * 状態不変条件をすべて削除する
     */
    public void removeAllInStateInv() {
        inStateInv.clear();
        setChanged();
    }

    /**
     * deferrableEventを取り出す
     * @return deferrableEvent
     */
    public List getDeferrableEvents() {
        // Returns the stored Vector itself, not a copy, so edits made through it do not call
        // setChanged.
        return deferrableEvent;
    }

    /**
     * InStateInvを取り出す
     * @return InStateInv
     */
    public List getInStatesInv() {
        return inStateInv;
    }

    /**
     * 状態不変条件を追加する
     * @param inv
     *              不変条件
     */
    public void addInStateInv(Invariant inv) {
        inStateInv.add(inv);
        setChanged();
    }

    /**
     * @see UModelElementImp#storeState
     */
    public void storeState(Hashtable o) {
        // Superclass entries go in first; the keys below then add this state's own fields to the
        // same table.
        super.storeState(o);
        // The i20, i22 and i21 flags are always written, true when the action is present, so
        // restoreState can tell a stored null from a missing key; for example, a null entry gives
        // i20 false and no e7.
        if (entry != null) {
            o.put("e7", entry);
            o.put("i20", new Boolean(true));
        } else {
            o.put("i20", new Boolean(false));
        }
        if (exit != null) {
            o.put("e9", exit);
            o.put("i22", new Boolean(true));
        } else {
            o.put("i22", new Boolean(false));
        }
        if (doActivity != null) {
            o.put("d5", doActivity);
            o.put("i21", new Boolean(true));
        } else {
            o.put("i21", new Boolean(false));
        }
        // Only shallow clones of the Vectors go into the table, so later add or remove calls on
        // this state leave the snapshot's lists unchanged, though the elements are shared.
        if (deferrableEvent != null) {
            o.put("d7", deferrableEvent.clone());
        }
        if (internalTransitions != null) {
            o.put("i13", internalTransitions.clone());
        }
        if (inStateInv != null) {
            o.put("i15", inStateInv.clone());
        }
    }

    /**
     * @see UModelElementImp#restoreState
     */
    public void restoreState(Hashtable o) {
        // A present action key sets the field, and a false flag then overrides it. Example: a
        // table from storeState with entry null has i20 false and no e7, so entry becomes null
        // even if it was set after the snapshot. A table with neither key leaves entry unchanged.
        Action eValue = (Action) o.get("e7");
        if (eValue != null) {
            entry = eValue;
        }
        if (o.get("i20") != null) {
            if (!((Boolean) o.get("i20"))
                    .booleanValue()) {
                entry = null;
            }
        }
        Action exValue = (Action) o.get("e9");
        if (exValue != null) {
            exit = exValue;
        }
        if (o.get("i22") != null) {
            if (!((Boolean) o
                    .get("i22")).booleanValue()) {
                exit = null;
            }
        }

        Action dValue = (Action) o.get("d5");
        if (dValue != null) {
            doActivity = dValue;
        }
        if (o.get("i21") != null) {
            if (!((Boolean) o
                    .get("i21")).booleanValue()) {
                doActivity = null;
            }
        }

        // Unlike storeState, the Vectors from the table are used as they are, not copied, so this
        // state and the table share them afterwards; absent keys keep the current lists.
        Vector dfValue = (Vector) o.get("d7");
        if (dfValue != null) {
            deferrableEvent = dfValue;
        }
        Vector i13Value = (Vector) o.get("i13");
        if (i13Value != null) {
            internalTransitions = i13Value;
        }
        Vector i15Value = (Vector) o.get("i15");
        if (i15Value != null) {
            inStateInv = i15Value;
        }
        // The superclass is restored last, the reverse of the order in storeState.
        super.restoreState(o);
    }

    /**
     * 内部遷移を追加する
     * @param trans
     *             内部遷移
     */
    public void addInternalTransition(ElementTransition trans) {
        // Same Vector behaviour as the deferrable events: duplicates are kept, and removal drops
        // only the first equal element.
        internalTransitions.add(trans);
        setChanged();
    }

    /**
     * 内部遷移をすべて取り出す
     * @return 内部遷移
     */
    public List getInternalTransition() {
        // Returns the live Vector; changes made through it bypass setChanged.
        return internalTransitions;
    }

    /**
     * 内部遷移を削除する
     * @param trans
     *             内部遷移
     */
    public void removeInternalTransition(ElementTransition trans) {
        internalTransitions.remove(trans);
        setChanged();
    }

    /**
     * @return オブジェクトを複製して返す
     */
    public Object clone() {
        // super.clone runs UStateVertexImp.clone, which already gives the copy new incoming and
        // outgoing lists. Vector.clone is shallow, so the copy has its own lists but shares the
        // Event and Invariant objects.
        UStateImp stmdl = (UStateImp) super.clone();
        stmdl.deferrableEvent = (Vector) deferrableEvent.clone();
        stmdl.inStateInv = (Vector) inStateInv.clone();
        // Each non-null action is cloned so the copy owns it; null actions are left as super.clone
        // set them.
        if (doActivity != null) {
            stmdl.doActivity = (Action) doActivity.clone();
        }
        if (entry != null) {
            stmdl.entry = (Action) entry.clone();
        }
        if (exit != null) {
            stmdl.exit = (Action) exit.clone();
        }
        stmdl.internalTransitions = CollectionUtil.copy(this.internalTransitions);
        return stmdl;
    }

}
