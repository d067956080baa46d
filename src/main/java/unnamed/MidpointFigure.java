/*
 * Line figure that reports one midpoint, reusing a single cached array and point that are
 * recomputed from points[0] and points[1] on each call.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;

/**
 * A straight line figure with a single middle point.
 * 
 */
public class MidpointFigure extends LineFigure {
    private Pnt2d[] midpoints;

    public MidpointFigure() {
        super();
    }

    public MidpointFigure(Pnt2d[] points) {
        super(points);
    }

    public Pnt2d[] getMidpoints() {
        if (midpoints == null) {
            midpoints = new Pnt2d[1];
            midpoints[0] = new Pnt2d();
        }

        // Example: ends (0,0) and (3,4) give (1.5, 2.0). At least two points must be set.
        midpoints[0].set(
                (this.points[0].x + this.points[1].x) / 2.0, 
                (this.points[0].y + this.points[1].y) / 2.0);

        return midpoints;
    }

}
