package unnamed;

/** The presenter of an association, as ModelElementFactory finds it. */
public class AssociationEndsEdit extends AssociationEdit implements AssociationEnds {

    /** End 0 of the association moves to the classifier. */
    public void setSourceClassifier(ClassifierEnd classifier) {
        // A new AggregationEditor on the same document does the move, so the old type, the new
        // classifier and the end are all recorded.
        new AggregationEditor(model, ((Association) element).getConnection(0)).setClassifier(classifier);
    }

    public void setTargetClassifier(ClassifierEnd classifier) {
        new AggregationEditor(model, ((Association) element).getConnection(1)).setClassifier(classifier);
    }
}
