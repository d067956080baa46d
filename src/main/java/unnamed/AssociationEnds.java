package unnamed;

/** A presenter of an element that has association ends. */
public interface AssociationEnds {

    /**
     * An implementation moves one end of its element to the given classifier.
     */
    void setSourceClassifier(ClassifierEnd classifier);

    void setTargetClassifier(ClassifierEnd classifier);
}
