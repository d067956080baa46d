/*
 * Action model element holding an action type number, an asynchronous flag, and references to a
 * State, a transition or a message. Each setter stores the value and then calls setChanged.
 * storeState writes every field into the shared Hashtable under "ac_" keys after the superclass
 * state. restoreState reads the fields back and then lets the superclass read its own keys.
 * Actions report themselves as not searchable.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;

import unnamed.Action;
import unnamed.ElementTransition;
import unnamed.Message;
import unnamed.State;

/**
 *  アクションの実装クラス
 */
public class UActionImp extends UModelElementImp implements Action {

    public static final long serialVersionUID = 2619376393442911571L;

    /**
     * This is a plain int that the code gives no meaning to; it is stored boxed as an Integer.
     */
    protected int actionType = 0;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int value) {
        actionType = value;
        setChanged();
    }

    protected boolean asynchronous = false;

    public boolean isAsynchronous() {
        return asynchronous;
    }

    public void setAsynchronous(boolean value) {
        asynchronous = value;
        setChanged();
    }

    protected State entryInv = null;

    public State getEntryInv() {
        return entryInv;
    }

    public void setEntryInv(State value) {
        entryInv = value;
        setChanged();
    }

    protected State exitInv = null;

    public State getExitInv() {
        return exitInv;
    }

    public void setExitInv(State value) {
        exitInv = value;
        setChanged();
    }

    protected State doActivityInv = null;

    public State getDoActivityInv() {
        return doActivityInv;
    }

    public void setDoActivityInv(State value) {
        doActivityInv = value;
        setChanged();
    }

    protected ElementTransition effectInv = null;

    public ElementTransition getEffectInv() {
        return effectInv;
    }

    public void setEffectInv(ElementTransition value) {
        effectInv = value;
        setChanged();
    }

    protected Message message = null;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message value) {
        message = value;
        setChanged();
    }

    /**
     * Overrides the inherited answer with false for every action.
     */
    public boolean isSearchable() {
        return false;
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // Primitives are boxed here, and the restore side casts them straight back, so these keys
        // must keep holding an Integer and a Boolean.
        table.put("ac_actionType", Integer.valueOf(actionType));
        table.put("ac_asynchronous", Boolean.valueOf(asynchronous));
        // Hashtable values can't be null, so each null reference is saved as Boolean.FALSE.
        table.put("ac_entryInv", entryInv == null ? (Object) Boolean.FALSE : entryInv);
        table.put("ac_exitInv", exitInv == null ? (Object) Boolean.FALSE : exitInv);
        table.put("ac_doActivityInv", doActivityInv == null ? (Object) Boolean.FALSE : doActivityInv);
        table.put("ac_effectInv", effectInv == null ? (Object) Boolean.FALSE : effectInv);
        table.put("ac_message", message == null ? (Object) Boolean.FALSE : message);
    }

    public void restoreState(Hashtable table) {
        // An absent key leaves the current value; a present key holding another type would throw
        // ClassCastException on this cast.
        if (table.get("ac_actionType") != null) {
            actionType = ((Integer) table.get("ac_actionType")).intValue();
        }
        if (table.get("ac_asynchronous") != null) {
            asynchronous = ((Boolean) table.get("ac_asynchronous")).booleanValue();
        }
        if (table.get("ac_entryInv") != null) {
            // Boolean.FALSE fails the State test and restores null, while a saved State s restores
            // as s.
            entryInv = table.get("ac_entryInv") instanceof State ? (State) table.get("ac_entryInv") : null;
        }
        if (table.get("ac_exitInv") != null) {
            exitInv = table.get("ac_exitInv") instanceof State ? (State) table.get("ac_exitInv") : null;
        }
        if (table.get("ac_doActivityInv") != null) {
            doActivityInv = table.get("ac_doActivityInv") instanceof State ? (State) table.get("ac_doActivityInv") : null;
        }
        if (table.get("ac_effectInv") != null) {
            // The same rule holds for the transition and message keys: FALSE becomes null, and an
            // absent key keeps the field.
            effectInv = table.get("ac_effectInv") instanceof ElementTransition ? (ElementTransition) table.get("ac_effectInv") : null;
        }
        if (table.get("ac_message") != null) {
            message = table.get("ac_message") instanceof Message ? (Message) table.get("ac_message") : null;
        }
        super.restoreState(table);
    }
}
