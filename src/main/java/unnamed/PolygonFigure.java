/*
 * Draws its points as one path, closed unless setClosed(false) is called. When filled is set, the
 * path is first filled with getInteriorColor and then stroked with the line colour. A subclass can
 * override getInteriorColor to fill with a colour other than the background.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;

/** A polygon; a filled one is filled with its background colour. */
public class PolygonFigure extends LineFigure {

    protected boolean closed = true;

    public PolygonFigure() {
    }

    public PolygonFigure(Pnt2d[] points) {
        super(points);
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    protected int getInteriorColor() {
        return backgroundColor;
    }

    protected void paint(Graphics2D g, DrawingContext dc) {
        // With fewer than two points nothing is drawn, so an empty or one-point figure is skipped.
        if (points.length < 2) {
            return;
        }
        Path2D.Double path = new Path2D.Double();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        // Closing adds the edge from the last point back to the first; for example, three points
        // draw a triangle instead of two open segments.
        if (closed) {
            path.closePath();
        }
        // The fill comes before the stroke so that the outline stays on top.
        if (filled) {
            g.setColor(color(dc, getInteriorColor()));
            g.fill(path);
        }
        g.setStroke(getStroke());
        g.setColor(color(dc, lineColor));
        g.draw(path);
    }
}
