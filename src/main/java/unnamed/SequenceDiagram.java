/*
 * A Diagram that carries a collaboration Classifier, which can be read and set.
 */
package unnamed;

public interface SequenceDiagram extends Diagram {
    Classifier getCollaboration();
    void setCollaboration(Classifier collaboration);
}
