/*
 * Builds a PresentationLinker over the diagram's presentations and calls its arrangeNodes,
 * runLayout and applyPresentations steps in that order, and each relayout starts from a new
 * linker.
 */
package unnamed;

import java.util.List;

/** Lays the presentations of a diagram out anew. */
public class DiagramRelayout {

    private final Diagram diagram;

    public DiagramRelayout(Workspace workspace, Diagram diagram) {
        this.diagram = diagram;
    }

    public void relayout() {
        List presentations = diagram.getPresentations();
        PresentationLinker linker = new PresentationLinker(presentations);
        linker.arrangeNodes();
        linker.runLayout();
        linker.applyPresentations();
    }
}
