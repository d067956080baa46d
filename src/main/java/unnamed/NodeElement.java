package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;

import java.util.ArrayList;
import java.util.List;

/** A node of the layout: a presentation with a place and a size, its supertypes and its paths. */
public class NodeElement extends PresentationHandler {

    /**
     * Position of the node. getCenter adds half the width and height to it, so it reads as a
     * corner.
     */
    protected Pnt2d location;
    protected double width;
    protected double height;
    protected final List subNodes = new ArrayList();
    protected final List superNodes = new ArrayList();
    protected final List connected = new ArrayList();
    protected final List paths = new ArrayList();
    private NodeElement loopNode;

    public NodeElement(Pnt2d location, double width, double height) {
        this.location = location;
        this.width = width;
        this.height = height;
    }

    public void addSubNode(NodeElement node) {
        subNodes.add(node);
    }

    public void addSuperNode(NodeElement node) {
        superNodes.add(node);
    }

    public void connect(PresentationHandler other) {
        connected.add(other);
    }

    public void addPath(PathElement path) {
        paths.add(path);
    }

    /** A point beside this node that a path to itself turns at. */
    public NodeElement getLoopNode() {
        // Built on first use and then kept, so every call returns the same object. PathElement
        // compares a path's target against it by identity to tell a loop from a straight path.
        if (loopNode == null) {
            loopNode = new NodeElement(new Pnt2d(), 0, 0) {
                public Pnt2d getCenter() {
                    return new Pnt2d(location.x + width + 20, location.y - 20);
                }
            };
        }
        return loopNode;
    }

    public Pnt2d getCenter() {
        // Example: location (10, 20), width 100, height 40 gives centre (60, 40).
        return new Pnt2d(location.x + width / 2, location.y + height / 2);
    }

    /** Writes the place back to the presentation. */
    public void handlePresentation(JomtPresentation presentation) {
        // Recorded before the presentation is changed, the same order every setter here keeps.
        DocumentModel.recordChange(presentation);
        // A new point is passed, so the presentation never shares this node's location object.
        presentation.setLocation(new Pnt2d(location.x, location.y));
        // Observers are notified only after the new place is set.
        presentation.notifyObservers(null);
    }
}
