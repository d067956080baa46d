/*
 * Edits a transition's links to its source, its target, its state machine and the element that
 * holds it as an internal transition, keeping both sides of each link in step. Every method passes
 * each object it is about to change to DocumentModel.recordChange before changing it. With the
 * no-argument constructor, the element must be set before any other method runs.
 */
package unnamed;

/** The presenter of a transition between state vertices. */
public class TransitionEdit extends ModelElementEditor {

    public TransitionEdit() {
    }

    public TransitionEdit(DocumentModel doc, ElementTransition transition) {
        super(doc);
        setElement(transition);
    }

    private ElementTransition transition() {
        return (ElementTransition) element;
    }

    public void setSource(StateVertex source) {
        ElementTransition t = transition();
        DocumentModel.recordChange(t);
        // The old source drops the transition from its outgoing list first, so it no longer lists
        // a transition that has left it.
        if (t.getSource() != null) {
            DocumentModel.recordChange(t.getSource());
            t.getSource().removeOutgoing(t);
        }
        DocumentModel.recordChange(source);
        t.setSource((Region) source);
        // The contains check stops a repeated call with the same source from listing the
        // transition twice. A null source leaves the transition with no source.
        if (source != null && !source.getOutgoings().contains(t)) {
            source.addOutgoing(t);
        }
    }

    public void setTarget(Region target) {
        ElementTransition t = transition();
        DocumentModel.recordChange(t);
        if (t.getTarget() != null) {
            DocumentModel.recordChange(t.getTarget());
            t.getTarget().removeIncoming(t);
        }
        DocumentModel.recordChange(target);
        t.setTarget(target);
        if (target != null && !target.getIncomings().contains(t)) {
            target.addIncoming(t);
        }
    }

    /** The state machine that holds the transition. */
    public void setOwner(StateMachine machine) {
        ElementTransition t = transition();
        DocumentModel.recordChange(t);
        DocumentModel.recordChange(machine);
        t.setStateMachine(machine);
        machine.addTransition(t);
    }

    /**
     * Unlinks the transition from each of its four possible holders before the base delete, and
     * records each holder before it changes. Holders that are null are skipped.
     */
    public void delete() {
        ElementTransition t = transition();
        DocumentModel.recordChange(t);
        if (t.getSource() != null) {
            DocumentModel.recordChange(t.getSource());
            t.getSource().removeOutgoing(t);
        }
        if (t.getTarget() != null) {
            DocumentModel.recordChange(t.getTarget());
            t.getTarget().removeIncoming(t);
        }
        if (t.getStateMachine() != null) {
            DocumentModel.recordChange(t.getStateMachine());
            t.getStateMachine().removeTransition(t);
        }
        if (t.getInternalTransitionInv() != null) {
            DocumentModel.recordChange(t.getInternalTransitionInv());
            t.getInternalTransitionInv().removeInternalTransition(t);
        }
        super.delete();
    }
}
