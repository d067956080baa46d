package JP.co.obnevio.caddies.golf.geom2D;

import java.awt.geom.Point2D;

/** A point of the diagram plane; y grows downwards as on the screen. */
public class Pnt2d extends Point2D.Double {

    public Pnt2d() {
    }

    public Pnt2d(double x, double y) {
        super(x, y);
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Moves this point by the vector. */
    public void add(Vec2d v) {
        x += v.x;
        y += v.y;
    }

    /** The direction from this point to p, in radians. */
    public double angle(Pnt2d p) {
        // Because y grows downwards, a positive angle turns clockwise on the screen; p equal to
        // this point gives 0.
        return Math.atan2(p.y - y, p.x - x);
    }

    /** Sets this point to a + t (b - a). */
    public void interpolate(Pnt2d a, Pnt2d b, double t) {
        // t = 0 gives a, t = 1 gives b, t = 0.5 the midpoint.
        x = a.x + t * (b.x - a.x);
        y = a.y + t * (b.y - a.y);
    }
}
