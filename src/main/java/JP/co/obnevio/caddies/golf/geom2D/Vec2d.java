package JP.co.obnevio.caddies.golf.geom2D;

import java.io.Serializable;

/** A displacement in the diagram plane. */
public class Vec2d implements Serializable {

    /**
     * Public fields, read directly by Pnt2d.add.
     */
    public double x;
    public double y;

    public Vec2d() {
    }

    public Vec2d(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
