/*
 * Finds the smallest rectangle around a list of presentations: a rectangle presentation counts by
 * its rect, a link by the box spanning its outer points, and anything else is ignored.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;
import JP.co.obnevio.caddies.jomt.jmodel.LinkPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;

import java.awt.geom.Rectangle2D;
import java.util.List;

/** The bounds of presentations. */
public class PresentationBounds {

    /** The rectangle that holds all the presentations; an empty one at 0,0 if none has a place. */
    public static Rectangle2D boundsOf(Object context, List presentations) {
        Rectangle2d r = null;
        for (int i = 0; i < presentations.size(); i++) {
            Object p = presentations.get(i);
            Rectangle2d b = null;
            if (p instanceof RectPresentation) {
                b = ((RectPresentation) p).getRect();
            } else if (p instanceof LinkPresentation && ((LinkPresentation) p).getOuterPoints() != null) {
                Pnt2d[] points = ((LinkPresentation) p).getOuterPoints();
                // A link's box starts as a zero-size rectangle at its first point and grows to
                // take in each later point; for example, points (0,0) and (10,5) give a 10 by 5
                // box.
                b = new Rectangle2d(points[0].x, points[0].y, 0, 0);
                for (int j = 1; j < points.length; j++) {
                    b.add(points[j]);
                }
            }
            if (b != null) {
                // The first box found starts the union, and each later box is added into it.
                if (r == null) {
                    r = b;
                } else {
                    r.add(b);
                }
            }
        }
        return r == null ? new Rectangle2d() : r;
    }
}
