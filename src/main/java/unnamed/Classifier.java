package unnamed;

import java.util.List;

/** A classifier or collaboration, which may own a diagram and interactions. */
public interface Classifier extends Namespace, Element {
    /**
     * A classifier holds a single diagram but a list of interactions.
     */
    void setDiagram(Diagram diagram);
    Diagram getDiagram();
    List getInteractions();
}
