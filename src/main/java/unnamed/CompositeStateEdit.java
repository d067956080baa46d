package unnamed;

import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UCompositeStateImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UPseudostateKind;

import java.util.List;

public class CompositeStateEdit extends BasicStateEdit {

    /**
     * Changes only when the element set is a composite state or null.
     */
    private CompositeState compositeState;

    public CompositeStateEdit() {
        super();
    }

    public CompositeStateEdit(DocumentModel doc) {
        super(doc);
    }

    public CompositeStateEdit(DocumentModel doc, CompositeState me) {
        super(doc);
        // me must also be a ModelElement2 for the cast; null passes and leaves compositeState
        // null.
        setElement((ModelElement2) me);
    }

    /**
     * Creates a new composite state and adds it as a substate of the given
     * state.
     * 
     * @param original
     *            the state that receives the new substate
     * @return the new state
     */
    public CompositeState copyState(CompositeState original) {
        // The new state is registered with the document before anything is linked to it.
        UCompositeStateImp state = new UCompositeStateImp();
        document.addElement(state);
        setElement((ModelElement2) state);
        // Afterwards this presenter is bound to original, not to the new state. With a null
        // original, the new state is registered but not attached, and compositeState becomes null.
        setElement(original);
        if (original != null) {
            // A separate CompositeStateEdit is used so that this instance's element is not switched
            // again.
            new CompositeStateEdit(document, original).addSubstate((Region) state);
        }

        return state;
    }

    public void setElement(ModelElement2 me) {
        // Any other element leaves compositeState as it was, though the superclass still takes the
        // element.
        if (me instanceof CompositeState || me == null) {
            this.compositeState = (CompositeState) me;
        }
        super.setElement(me);
    }

    /**
     * Child presenters may be this same cached instance, so compositeState is saved in me and
     * restored before the superclass runs.
     */
    public void synchronize() {
        ModelElementFactory.setContext(document);

        // compositeState must be set; a null one fails at its substate list.
        DocumentModel.validate(compositeState);

        // Synchronizes the substates.
        Object[] vertexes = compositeState.getSubvertexes().toArray();
        CompositeState me = compositeState;
        // The loop walks a copy of the list, so a substate presenter that changes the list cannot
        // disturb it.
        for (int i = 0; i < vertexes.length; i++) {
            ModelElementFactory.getPresenter((ModelElement) vertexes[i]).synchronize();
        }

        // A substate presenter may be this instance and may have switched compositeState.
        setElement((ModelElement2) me);

        super.synchronize();
    }

    /**
     * Adds a substate.
     * 
     * @param substate
     *            the added substate
     */
    public void addSubstate(Region substate) {
        // Both directions are kept in step: the parent lists the substate, and the substate's
        // container points back to it.
        DocumentModel.validate(compositeState);
        compositeState.addSubvertex(substate);
        DocumentModel.validate(substate);
        substate.setContainer(compositeState);
    }

    /**
     * Removes a substate.
     * 
     * @param substate
     *            the removed substate
     */
    public void removeSubstate(Region substate) {
        DocumentModel.validate(compositeState);
        // The container is cleared even when the substate was not in the list.
        compositeState.removeSubvertex(substate);
        DocumentModel.validate(substate);
        // The back reference is cleared after the substate leaves the parent's list.
        substate.setContainer(null);
    }

    /**
     * Returns if this state has history.
     * 
     * @return if this state has history.
     */
    public boolean hasHistory(CompositeState state) {

        // Works on the given state, not on compositeState. Shallow and deep history pseudostates
        // both count.
        List subs = state.getSubvertexes();

        // A state without substates gives false.
        for (int i = 0; i < subs.size(); i++) {
            Object o = subs.get(i);

            // Each pseudostate's kind must be non-null, or equals throws.
            if (o instanceof Pseudostate
                    && (((Pseudostate) o).getKind().equals(
                            UPseudostateKind.SHALLOW_HISTORY)
                    || ((Pseudostate) o).getKind().equals(
                            UPseudostateKind.DEEP_HISTORY))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns if this state has initial state.
     * 
     * @return if this state has initial state.
     */
    public boolean hasInitialState(CompositeState state) {

        List subs = state.getSubvertexes();

        // Only the INITIAL kind counts; history pseudostates do not.
        for (int i = 0; i < subs.size(); i++) {
            Object o = subs.get(i);

            if (o instanceof Pseudostate
                    && ((Pseudostate) o).getKind().equals(UPseudostateKind.INITIAL)) {

                return true;
            }
        }

        return false;
    }

    /**
     * If several initial pseudostates exist, the last one in list order wins. Returns null when
     * there is none.
     */
    public Region getInitialState() {
        Region initial = null;
        // compositeState must be set.
        List subs = compositeState.getSubvertexes();

        for (int i = 0; i < subs.size(); i++) {
            Object o = subs.get(i);

            if (o instanceof Pseudostate
                    && ((Pseudostate) o).getKind().equals(UPseudostateKind.INITIAL)) {

                // The cast needs an initial pseudostate to be a Region as well.
                initial = (Region) o;
            }
        }
        return initial;
    }

    /**
     * The superclass resets first, then every substate of compositeState is removed.
     * compositeState must be set.
     */
    public void reset() {
        super.reset();

        // Removes all substates.
        compositeState.removeallSubvertexes();
    }

}
