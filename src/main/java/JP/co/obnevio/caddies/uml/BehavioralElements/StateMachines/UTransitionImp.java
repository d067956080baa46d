/*
 * Transition model element with seven references: source and target vertices (typed Region), a
 * trigger event, a guard, an effect action, the State held in internalTransitionInv, and its state
 * machine. Each setter stores the value and calls setChanged. storeState writes all seven under
 * "tr_" keys after the superclass state. restoreState reads them back with a type check on each,
 * then lets the superclass restore its own keys.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;

import unnamed.Action;
import unnamed.ElementTransition;
import unnamed.Event;
import unnamed.Guard;
import unnamed.Region;
import unnamed.State;
import unnamed.StateMachine;

/**
 *  遷移の実装クラス
 */
public class UTransitionImp extends UModelElementImp implements ElementTransition {

    public static final long serialVersionUID = 4432750389361150612L;

    /**
     * Null until set; setSource and setTarget accept any Region, null included.
     */
    protected Region source = null;

    public Region getSource() {
        return source;
    }

    public void setSource(Region value) {
        source = value;
        setChanged();
    }

    protected Region target = null;

    public Region getTarget() {
        return target;
    }

    public void setTarget(Region value) {
        target = value;
        setChanged();
    }

    protected Event trigger = null;

    public Event getTrigger() {
        return trigger;
    }

    public void setTrigger(Event value) {
        trigger = value;
        setChanged();
    }

    protected Guard guard = null;

    public Guard getGuard() {
        return guard;
    }

    public void setGuard(Guard value) {
        guard = value;
        setChanged();
    }

    protected Action effect = null;

    public Action getEffect() {
        return effect;
    }

    public void setEffect(Action value) {
        effect = value;
        setChanged();
    }

    protected State internalTransitionInv = null;

    public State getInternalTransitionInv() {
        return internalTransitionInv;
    }

    public void setInternalTransitionInv(State value) {
        internalTransitionInv = value;
        setChanged();
    }

    protected StateMachine stateMachine = null;

    public StateMachine getStateMachine() {
        return stateMachine;
    }

    public void setStateMachine(StateMachine value) {
        stateMachine = value;
        setChanged();
    }

    public String getSearchableTypeString() {
        return "Transition";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // Hashtable.put throws on a null value, so every null reference is saved as Boolean.FALSE,
        // and the restore side turns it back into null.
        table.put("tr_source", source == null ? (Object) Boolean.FALSE : source);
        table.put("tr_target", target == null ? (Object) Boolean.FALSE : target);
        table.put("tr_trigger", trigger == null ? (Object) Boolean.FALSE : trigger);
        table.put("tr_guard", guard == null ? (Object) Boolean.FALSE : guard);
        table.put("tr_effect", effect == null ? (Object) Boolean.FALSE : effect);
        table.put("tr_internalTransitionInv", internalTransitionInv == null ? (Object) Boolean.FALSE : internalTransitionInv);
        table.put("tr_stateMachine", stateMachine == null ? (Object) Boolean.FALSE : stateMachine);
    }

    public void restoreState(Hashtable table) {
        // Each key has three cases. An absent key leaves the field unchanged. Boolean.FALSE or any
        // other wrong type gives null. A value of the right type is restored; for example, a saved
        // Event e under tr_trigger restores trigger = e.
        if (table.get("tr_source") != null) {
            source = table.get("tr_source") instanceof Region ? (Region) table.get("tr_source") : null;
        }
        if (table.get("tr_target") != null) {
            target = table.get("tr_target") instanceof Region ? (Region) table.get("tr_target") : null;
        }
        if (table.get("tr_trigger") != null) {
            trigger = table.get("tr_trigger") instanceof Event ? (Event) table.get("tr_trigger") : null;
        }
        if (table.get("tr_guard") != null) {
            guard = table.get("tr_guard") instanceof Guard ? (Guard) table.get("tr_guard") : null;
        }
        if (table.get("tr_effect") != null) {
            effect = table.get("tr_effect") instanceof Action ? (Action) table.get("tr_effect") : null;
        }
        if (table.get("tr_internalTransitionInv") != null) {
            internalTransitionInv = table.get("tr_internalTransitionInv") instanceof State ? (State) table.get("tr_internalTransitionInv") : null;
        }
        if (table.get("tr_stateMachine") != null) {
            // Because each key is type-tested, a mismatched value, such as a Guard under
            // tr_effect, restores null rather than throwing.
            stateMachine = table.get("tr_stateMachine") instanceof StateMachine ? (StateMachine) table.get("tr_stateMachine") : null;
        }
        // Own fields are read first, then the superclass's, which is the reverse of the order in
        // storeState.
        super.restoreState(table);
    }
}
