package unnamed;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * A rectangle; a filled one (or one with a fill mode) is filled with its background colour,
 * except in the outline style 3.
 */
public class RectFigure extends ActionFigure {

    public RectFigure() {
    }

    public RectFigure(double x, double y, double w, double h) {
        setBounds(x, y, w, h);
    }

    protected int getInteriorColor() {
        return backgroundColor;
    }

    protected Shape getShape() {
        // The arc size is a diameter, so a radius of 5 gives arcs of 10 × 10.
        if (cornerRadius > 0) {
            return new RoundRectangle2D.Double(x, y, width, height, cornerRadius * 2, cornerRadius * 2);
        }
        return new Rectangle2D.Double(x, y, width, height);
    }

    protected void paint(Graphics2D g, DrawingContext dc) {
        Shape shape = getShape();
        // The fill is painted before the outline, so the outline stays on top. Style 3 is never
        // filled.
        if ((filled || fillMode != 0) && style != 3) {
            g.setColor(color(dc, getInteriorColor()));
            g.fill(shape);
        }
        g.setStroke(getStroke());
        g.setColor(color(dc, lineColor));
        g.draw(shape);
    }
}
