/*
 * Keeps the bounds handling of the rectangle figure and replaces only its shape with the ellipse
 * inscribed in those bounds.
 */
package unnamed;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/** An ellipse in its bounds. */
public class EllipseFigure extends RectFigure {

    public EllipseFigure(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    protected Shape getShape() {
        return new Ellipse2D.Double(x, y, width, height);
    }
}
