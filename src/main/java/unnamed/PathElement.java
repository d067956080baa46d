package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;

/** A path of the layout between two nodes; it runs straight, or around a node to itself. */
public class PathElement extends PresentationHandler {

    private NodeElement source;
    private NodeElement target;

    public void setSource(NodeElement source) {
        this.source = source;
    }

    public void setTarget(NodeElement target) {
        this.target = target;
    }

    /** Writes the bend points back to the presentation. */
    public void handlePresentation(JomtPresentation presentation) {
        DocumentModel.recordChange(presentation);
        // A straight path gets an empty array, which clears any bend points.
        Pnt2d[] points = new Pnt2d[0];
        // A path is a loop only when its target is the very object that getLoopNode keeps.
        if (source != null && target == source.getLoopNode()) {
            Pnt2d turn = target.getCenter();
            Pnt2d c = source.getCenter();
            // It turns at three points. Example: centre (60, 40) and turn (130, -10) give (60,
            // -10), (130, -10), (130, 40).
            points = new Pnt2d[] {new Pnt2d(c.x, turn.y), turn, new Pnt2d(turn.x, c.y)};
        }
        ((BinaryRelationPresentation) presentation).setPoints(points);
        presentation.notifyObservers(null);
    }
}
