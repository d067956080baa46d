/*
 * A diagram that holds one collaboration classifier, read and replaced through its accessors.
 */
package unnamed;

public interface CollaborationDiagram extends Diagram {
    Classifier getCollaboration();
    void setCollaboration(Classifier collaboration);
}
