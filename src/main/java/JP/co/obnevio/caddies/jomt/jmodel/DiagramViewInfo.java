/*
 * Pairs a diagram with the view transform a view uses to show it. The name and type are read from
 * the diagram on each call.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.Diagram;
import unnamed.ViewTransform;

/** A diagram and how a view shows it. */
public class DiagramViewInfo {

    /**
     * Neither value is checked, so getDiagramName and getDiagramType need a non-null diagram.
     */
    private final Diagram diagram;
    private final ViewTransform transform;

    public DiagramViewInfo(Diagram diagram, ViewTransform transform) {
        this.diagram = diagram;
        this.transform = transform;
    }

    public Diagram getDiagram() {
        return diagram;
    }

    public ViewTransform getTransform() {
        return transform;
    }

    public String getDiagramName() {
        return diagram.getNameString();
    }

    public String getDiagramType() {
        return diagram.getDiagramType();
    }
}
