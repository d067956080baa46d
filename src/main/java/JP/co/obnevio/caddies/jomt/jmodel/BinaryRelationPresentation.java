/*
 * Holds a relation's source and target presentations, its bend points, optional fixed end points
 * stored relative to each end's location, and a right-angle flag. getAllPoints builds the route as
 * source, then bends, then target, using centres or fixed ends. getOuterPoints optionally inserts
 * corners and clips unfixed ends to the outlines of the end presentations. The relation observes
 * both end presentations, so a change to either marks it changed and notifies its own observers.
 * storeState and restoreState copy this state, using Boolean.FALSE for null so that restoring
 * clears it.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.Hashtable;
import java.util.Observable;

/**
 * 二項関係のプレゼンテーション: a route from a source to a target presentation through bend
 * points. Each end leaves its presentation's outline toward the next point of the route.
 */
public class BinaryRelationPresentation extends PathPresentation {

    public static final long serialVersionUID = 6630453426519478542L;

    /**
     * Each end is observed while it is set, and the setters move the observer registration.
     */
    protected JomtPresentation sourcePresentation;
    protected JomtPresentation targetPresentation;
    /**
     * Bend points only, in diagram coordinates; the two ends are not included.
     */
    protected Pnt2d[] points = new Pnt2d[0];
    /**
     * Offset from the source's location, or null to clip the end to the source's outline.
     */
    protected Pnt2d sourceEnd;
    protected Pnt2d targetEnd;
    protected boolean rightAngleConstraint = false;

    public UPresentation getSourcePresentation() {
        return sourcePresentation;
    }

    /**
     * Unregisters from the old source before registering with the new one, so a replaced end no
     * longer triggers updates.
     */
    public void setSourcePresentation(JomtPresentation p) {
        if (sourcePresentation != null) {
            sourcePresentation.deleteObserver(this);
        }
        sourcePresentation = p;
        if (p != null) {
            p.addObserver(this);
        }
        setChanged();
    }

    public UPresentation getTargetPresentation() {
        return targetPresentation;
    }

    public void setTargetPresentation(JomtPresentation p) {
        if (targetPresentation != null) {
            targetPresentation.deleteObserver(this);
        }
        targetPresentation = p;
        if (p != null) {
            p.addObserver(this);
        }
        setChanged();
    }

    /** The bend points. */
    public void setPoints(Pnt2d[] points) {
        this.points = points == null ? new Pnt2d[0] : points;
        setChanged();
    }

    public Pnt2d[] getPoints() {
        return points;
    }

    /** Fixes where the route meets the source: a point that moves with the source. */
    public void setSourceEnd(double x, double y) {
        // Call this after setSourcePresentation, because the offset is taken from the presentation
        // set at that moment. A source at (10,20) and a point at (40,25) store (30,5).
        sourceEnd = offset(sourcePresentation, x, y);
        setChanged();
    }

    public void setTargetEnd(double x, double y) {
        targetEnd = offset(targetPresentation, x, y);
        setChanged();
    }

    private static Pnt2d offset(JomtPresentation p, double x, double y) {
        return p == null ? new Pnt2d(x, y) : new Pnt2d(x - p.getLocation().x, y - p.getLocation().y);
    }

    public boolean isRightAngleConstraint() {
        return rightAngleConstraint;
    }

    public void setRightAngleConstraint(boolean value) {
        rightAngleConstraint = value;
        setChanged();
    }

    public void move(Vec2d v) {
        // Shifts only the bend points. Fixed ends are offsets, so they follow their presentations.
        for (int i = 0; i < points.length; i++) {
            points[i].add(v);
        }
        setChanged();
    }

    private static Rectangle2d rectOf(JomtPresentation p) {
        // A non-rectangular presentation counts as a zero-size box at its location.
        return p instanceof RectPresentation ? ((RectPresentation) p).getRect()
            : new Rectangle2d(p.getLocation().x, p.getLocation().y, 0, 0);
    }

    /** The point where the line from the rectangle's centre toward p leaves the rectangle. */
    public static Pnt2d outline(Rectangle2d r, Pnt2d p) {
        double cx = r.getCenterX();
        double cy = r.getCenterY();
        double dx = p.x - cx;
        double dy = p.y - cy;
        // A point at the centre, or an empty rectangle, gives the centre itself, which avoids
        // dividing by zero below.
        if ((dx == 0 && dy == 0) || r.isEmpty()) {
            return new Pnt2d(cx, cy);
        }
        // t scales the vector from the centre to p so it reaches the nearer side. With a 100 by 40
        // box centred at (50,20) and p at (150,20), dx is 100 and dy is 0, so t is 0.5 and the
        // result is (100,20).
        double t = Math.min(dx == 0 ? Double.MAX_VALUE : r.width / 2 / Math.abs(dx),
            dy == 0 ? Double.MAX_VALUE : r.height / 2 / Math.abs(dy));
        return new Pnt2d(cx + dx * t, cy + dy * t);
    }

    private Pnt2d center(JomtPresentation p, Pnt2d fixed) {
        // A fixed end is an offset from p's location and is turned back into diagram coordinates;
        // otherwise the centre of p's box is used.
        if (fixed != null) {
            return new Pnt2d(fixed.x + p.getLocation().x, fixed.y + p.getLocation().y);
        }
        Rectangle2d r = rectOf(p);
        return new Pnt2d(r.getCenterX(), r.getCenterY());
    }

    public Pnt2d[] getAllPoints() {
        // There is no route while either end is unset, and callers get null.
        if (sourcePresentation == null || targetPresentation == null) {
            return null;
        }
        Pnt2d[] all = new Pnt2d[points.length + 2];
        all[0] = center(sourcePresentation, sourceEnd);
        System.arraycopy(points, 0, all, 1, points.length);
        all[all.length - 1] = center(targetPresentation, targetEnd);
        return all;
    }

    public Pnt2d[] getOuterPoints() {
        Pnt2d[] all = getAllPoints();
        if (all == null) {
            return null;
        }
        // For example, (0,0) to (10,10) becomes (0,0), (10,0), (10,10): the route goes horizontal
        // first, then vertical.
        if (rightAngleConstraint) {
            // A corner between two points that are neither level nor plumb.
            java.util.List route = new java.util.ArrayList();
            route.add(all[0]);
            for (int i = 1; i < all.length; i++) {
                Pnt2d last = (Pnt2d) route.get(route.size() - 1);
                if (last.x != all[i].x && last.y != all[i].y) {
                    route.add(new Pnt2d(all[i].x, last.y));
                }
                route.add(all[i]);
            }
            all = (Pnt2d[]) route.toArray(new Pnt2d[route.size()]);
        }
        // Clipping uses the neighbouring point after corners are added, so the end leaves the box
        // toward its first segment.
        if (sourceEnd == null) {
            all[0] = outline(rectOf(sourcePresentation), all[1]);
        }
        if (targetEnd == null) {
            all[all.length - 1] = outline(rectOf(targetPresentation), all[all.length - 2]);
        }
        return all;
    }

    public Pnt2d getSourceEndPnt() {
        Pnt2d[] p = getOuterPoints();
        // When either end is unset, a new default Pnt2d is returned instead of null.
        return p == null ? new Pnt2d() : p[0];
    }

    public Pnt2d getTargetEndPnt() {
        Pnt2d[] p = getOuterPoints();
        return p == null ? new Pnt2d() : p[p.length - 1];
    }

    /** A presentation that the route joins changed: so did the route. */
    public void update(Observable o, Object arg) {
        // Relays a change in an end presentation to this relation's observers; arg is dropped.
        setChanged();
        notifyObservers(null);
    }

    public void storeState(Hashtable ht) {
        super.storeState(ht);
        // Clones each point, so later edits to the live array do not alter the saved state.
        Pnt2d[] copy = new Pnt2d[points.length];
        for (int i = 0; i < points.length; i++) {
            copy[i] = (Pnt2d) points[i].clone();
        }
        ht.put("br_points", copy);
        // Boolean.FALSE records a null, because a Hashtable refuses null values. restoreState
        // turns it back into null.
        ht.put("br_source", sourcePresentation == null ? (Object) Boolean.FALSE : sourcePresentation);
        ht.put("br_target", targetPresentation == null ? (Object) Boolean.FALSE : targetPresentation);
        ht.put("br_source_end", sourceEnd == null ? (Object) Boolean.FALSE : sourceEnd);
        ht.put("br_target_end", targetEnd == null ? (Object) Boolean.FALSE : targetEnd);
    }

    public void restoreState(Hashtable ht) {
        // A missing key leaves that part of the state as it is.
        if (ht.get("br_points") != null) {
            Pnt2d[] stored = (Pnt2d[]) ht.get("br_points");
            points = new Pnt2d[stored.length];
            for (int i = 0; i < stored.length; i++) {
                points[i] = (Pnt2d) stored[i].clone();
            }
        }
        if (ht.get("br_source") != null) {
            // Goes through the setter, so observer registration follows the restored end.
            setSourcePresentation(ht.get("br_source") instanceof JomtPresentation ? (JomtPresentation) ht.get("br_source") : null);
        }
        if (ht.get("br_target") != null) {
            setTargetPresentation(ht.get("br_target") instanceof JomtPresentation ? (JomtPresentation) ht.get("br_target") : null);
        }
        if (ht.get("br_source_end") != null) {
            // Set directly rather than through setSourceEnd, because the stored value is already
            // an offset.
            sourceEnd = ht.get("br_source_end") instanceof Pnt2d ? (Pnt2d) ht.get("br_source_end") : null;
        }
        if (ht.get("br_target_end") != null) {
            targetEnd = ht.get("br_target_end") instanceof Pnt2d ? (Pnt2d) ht.get("br_target_end") : null;
        }
        super.restoreState(ht);
    }
}
