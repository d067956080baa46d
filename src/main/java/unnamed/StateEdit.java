/*
 * Edits a single state: creates it, deletes it with everything it owns, replaces its entry, exit
 * and do actions, and reads or writes those actions through a property table. It also restores
 * links in relink and reorders the internal transitions. setElement caches the state that the
 * other methods work on, so it or a create method must run first. Changes are recorded with
 * DocumentModel.recordChange before the state is altered.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UStateImp;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class StateEdit extends StateVertexEdit {  
    private State state;
      
    public StateEdit() {
    }
    
    public StateEdit(DocumentModel model) {
        super(model);
    }
    
    public StateEdit(DocumentModel model, State state) {
        super(model);
        setElement(state);
    }
    
    /**
     * A non-State element leaves the cached state unchanged but is still passed to the superclass.
     */
    public void setElement(ModelElement2 state) {
        if (state instanceof State)
            this.state = (State)state;
        super.setElement(state);
    }
    
    public State createState() {
        // The new state is added to the model and becomes the edited element; no namespace is
        // assigned here.
        UStateImp state = new UStateImp();
        model.addElement(state);
        setElement(state);
        
        return state;
    }
    
    public State createNamedState(String name) {
        State state = createState();
        // Called after createState, so the new state is the current element when it is named.
        setName(name);
        
        return state;
    }
    
    public void delete() {
        ModelElementFactory.setContext(model);
        DocumentModel.recordChange(state);
        
        // The entry, exit and do actions are each deleted through ActionEdit; missing ones are
        // skipped.
        Action entry = state.getEntry();
        if (entry != null)
            new ActionEdit(model, entry).delete();
        
        Action exit = state.getExit();
        if (exit != null)
            new ActionEdit(model, exit).delete();
        
        Action doAction = state.getDoActivity();
        if (doAction != null)
            new ActionEdit(model, doAction).delete();

        // Events are walked from an array copy because each one is detached from the state inside
        // the loop, and they are removed from the model directly.
        Object[] defEvent = state.getDeferrableEvents().toArray();
        for (int i = 0; i < defEvent.length; i++) {
            Event event = (Event)defEvent[i];
            state.removeDeferrableEvent(event);
            model.removeElement(event);
        }
        
        // Every internal transition is deleted through TransitionEdit before any is detached from
        // the state, with both loops walking the same snapshot.
        Object[] transitions = state.getInternalTransition().toArray();
        for (int i = 0; i < transitions.length; i++) {
            ElementTransition trans = (ElementTransition)transitions[i];
            new TransitionEdit(model, trans).delete();
        }
        for (int i = 0; i < transitions.length; i++) {
            ElementTransition trans = (ElementTransition)transitions[i];
            state.removeInternalTransition(trans);
        }
        
        // The superclass delete runs last, after the parts that refer to this state are gone.
        super.delete();
    }
    
    /**
     * Replaces the entry action: the old one is deleted, and the new one, or null to clear, is
     * stored and given its back-reference to this state.
     */
    public void setEntry(Action entry) {
        DocumentModel.recordChange(state);
        if (state.getEntry() != null)
            new ActionEdit(model, state.getEntry()).delete();
        DocumentModel.recordChange(entry);
        
        state.setEntry(entry);
        if (entry != null)
            entry.setEntryInv(state);
    }
    
    /**
     * Same replace-and-back-link steps as setEntry, for the exit action.
     */
    public void setExit(Action exit) {
        DocumentModel.recordChange(state);
        if (state.getExit() != null)
            new ActionEdit(model, state.getExit()).delete();
        DocumentModel.recordChange(exit);
        
        state.setExit(exit);
        if (exit != null)
            exit.setExitInv(state);
    }
    
    /**
     * Same replace-and-back-link steps as setEntry, for the do action.
     */
    public void setDoActivity(Action doA) {
        DocumentModel.recordChange(state);
        if (state.getDoActivity() != null)
            new ActionEdit(model, state.getDoActivity()).delete();
        DocumentModel.recordChange(doA);
        
        state.setDoActivity(doA);
        if (doA != null)
            doA.setDoActivityInv(state);                    
    }
    
    /**
     * Keys e7, d5 and e9 carry the entry, do and exit action names, as getProperties writes them.
     * An absent key leaves that action alone and an empty string removes it. Any other text
     * creates a new action with that name in the state's namespace and installs it, deleting the
     * previous one. Example: {"e7": "open"} replaces the entry with a new action named open.
     */
    public void setProperties(Hashtable props) {
        String en = (String)props.get("e7");
        String doA = (String)props.get("d5");
        String ex = (String)props.get("e9");
        
        ActionEdit actionEdit = new ActionEdit(model);
        
        if (en != null) {
            if (en.equals(""))
                setEntry(null);
            else {
                Action action = actionEdit.createAction(state.getNamespace());
                actionEdit.setName(en);
                setEntry(action);
            }
        }
        
        if (doA != null) {
            if (doA.equals(""))
                setDoActivity(null);
            else {
                Action action = actionEdit.createAction(state.getNamespace());
                actionEdit.setName(doA);
                setDoActivity(action);
            }
        }
                
        if (ex != null) {
            if (ex.equals(""))
                setExit(null);
            else {
                Action action = actionEdit.createAction(state.getNamespace());
                actionEdit.setName(ex);
                setExit(action);
            }
        }
                
        
        // The superclass handles its own keys after the actions are set.
        super.setProperties(props);
    }
    
    /**
     * Adds the three action names to the superclass table, writing a missing action as an empty
     * string, so feeding the table back into setProperties sets it to null again. With no state,
     * only the superclass entries are returned.
     */
    public Hashtable getProperties() {
        Hashtable props = super.getProperties();
        if (state == null)
            return props;
        
        Action action = state.getEntry();
        if (action == null)
            props.put("e7", "");
        else
            props.put("e7", action.getNameString());
            
        action = state.getDoActivity();
        if (action == null)
            props.put("d5", "");
        else
            props.put("d5", action.getNameString());
        action = state.getExit();
        if (action == null)
            props.put("e9", "");
        else
            props.put("e9", action.getNameString());
                
        return props;
    }
    
    protected void removeInStateTypes() {
        // For each invariant in the state's in-state list, every element of that invariant's type
        // list is deleted; the list is fetched again on each pass.
        for (int i = 0; i < state.getInStatesInv().size(); i++) {
            Invariant inv = (Invariant)state.getInStatesInv().get(i);
            Vector types = inv.getTypeInv();
            Iterator it = types.iterator();
            while (it.hasNext()) {
                deleteElement((ModelElement)it.next());
            }
        }
        super.removeInStateTypes();
    }
    
    /**
     * After the superclass relink, each action gets its back-reference to this state. Its
     * namespace ownership, when present, is pointed at the state's namespace, and the action is
     * added to the model again.
     */
    public void relink() {
        super.relink();
        
        Action entry = state.getEntry();
        if (entry != null) {
            entry.setEntryInv(state);
            if (entry.getNamespaceOwnership() != null) {
                entry.getNamespaceOwnership().setNamespace(state.getNamespace());
                entry.getNamespaceOwnership().setOwnedElement(entry);
            }
            model.addElement(entry);
        }
        
        Action exit = state.getExit();
        if (exit != null) {
            exit.setExitInv(state);
            if (exit.getNamespaceOwnership() != null) {
                exit.getNamespaceOwnership().setNamespace(state.getNamespace());
                exit.getNamespaceOwnership().setOwnedElement(exit);
            }
            model.addElement(exit);
        }
        
        Action doA = state.getDoActivity();
        if (doA != null) {
            doA.setDoActivityInv(state);
            if (doA.getNamespaceOwnership() != null) {
                doA.getNamespaceOwnership().setNamespace(state.getNamespace());
                doA.getNamespaceOwnership().setOwnedElement(doA);
            }
            model.addElement(doA);
        }
        
        // an internal transition starts and ends at this state
        List itls = state.getInternalTransition();
        // Each transition is added to the model and relinked through TransitionEdit before its
        // source and target are set to this state.
        for (int i = 0; i < itls.size(); i++) {
            ElementTransition trans = (ElementTransition)itls.get(i);
            state.addIncoming(trans);
            state.addOutgoing(trans);
            trans.setInternalTransitionInv(state);
            TransitionEdit transEdit = new TransitionEdit(model, trans);
            model.addElement(trans);
            transEdit.relink();
            transEdit.setSource((StateVertex)state);
            transEdit.setTarget(state);
        }
    }

    /**
     * Moves trans, matched by identity, one place earlier by swapping it with its predecessor, so
     * [a, b, c] with c gives [a, c, b]. A transition already first, or not in the list, changes
     * nothing and records nothing.
     */
    public void raiseInternalTransition(ElementTransition trans) {
        List transitions = state.getInternalTransition();
        
        for (int i = 0; i < transitions.size(); i++) {
            if (transitions.get(i) == trans && i > 0) {
                DocumentModel.recordChange(state);
                transitions.set(i, transitions.get(i - 1));
                transitions.set(i - 1, trans);
                ((UStateImp)state).setChanged();
                return;
            }
        }
    }

    /**
     * Swaps trans with its successor, so [a, b, c] with a gives [b, a, c]; the last item, or one
     * not in the list, causes no change.
     */
    public void lowerInternalTransition(ElementTransition trans) {
        List transitions = state.getInternalTransition();
        
        for (int i = 0; i < transitions.size(); i++) {
            if (transitions.get(i) == trans && i < transitions.size() - 1) {
                DocumentModel.recordChange(state);
                transitions.set(i, transitions.get(i + 1));
                transitions.set(i + 1, trans);
                ((UStateImp)state).setChanged();
                return;
            }
        }
    }

}
