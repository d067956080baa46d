package unnamed;

/** The presenter of a state vertex: deleting it deletes its transitions and leaves its container. */
public class StateVertexEdit extends ModelElementEditor {

    public StateVertexEdit() {
    }

    public StateVertexEdit(DocumentModel doc) {
        super(doc);
    }

    public void delete() {
        StateVertex vertex = (StateVertex) element;
        // A copy is iterated, since deleting a transition may take it out of this list.
        Object[] transitions = vertex.getIncomings().toArray();
        for (int i = 0; i < transitions.length; i++) {
            new TransitionEdit(model, (ElementTransition) transitions[i]).delete();
        }
        transitions = vertex.getOutgoings().toArray();
        for (int i = 0; i < transitions.length; i++) {
            new TransitionEdit(model, (ElementTransition) transitions[i]).delete();
        }
        CompositeState container = vertex.getContainer();
        if (container != null) {
            // Both the container and the vertex are recorded before either one changes.
            DocumentModel.recordChange(container);
            DocumentModel.recordChange(vertex);
            container.removeSubvertex((Region) vertex);
            vertex.setContainer(null);
        }
        removeInStateTypes();
        // The base delete then runs on this vertex.
        setElement(vertex);
        super.delete();
    }

    /** Deletes what refers to this vertex as a classifier in state. */
    protected void removeInStateTypes() {
    }
}
