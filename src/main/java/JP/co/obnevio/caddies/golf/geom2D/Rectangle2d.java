package JP.co.obnevio.caddies.golf.geom2D;

import java.awt.geom.Rectangle2D;

/** A rectangle of the diagram plane. */
public class Rectangle2d extends Rectangle2D.Double {

    /**
     * An empty rectangle at the origin.
     */
    public Rectangle2d() {
    }

    public Rectangle2d(double x, double y, double w, double h) {
        super(x, y, w, h);
    }
}
