/*
 * Holds a polyline as its points plus one Line2D segment for each consecutive pair, built when the
 * points are set. Hit tests and painting use the segments, while bounds come from the points.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

/** A polyline: segment i runs from point i to point i + 1. */
public class LineFigure extends ActionFigure {

    protected Pnt2d[] points = new Pnt2d[0];
    protected Line2D.Double[] lines = new Line2D.Double[0];

    public LineFigure() {
    }

    public LineFigure(Pnt2d[] points) {
        setLinePoints(points);
    }

    public void setPoints(Pnt2d[] points) {
        setLinePoints(points);
    }

    /**
     * Null becomes no points, and n points give n - 1 segments, so fewer than two points give
     * none. The array is kept, not copied.
     */
    private void setLinePoints(Pnt2d[] pts) {
        points = pts == null ? new Pnt2d[0] : pts;
        lines = new Line2D.Double[Math.max(0, points.length - 1)];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = new Line2D.Double(points[i], points[i + 1]);
        }
    }

    public Pnt2d[] getPoints() {
        return points;
    }

    public Rectangle2d getBounds() {
        // Starts a zero-size rectangle at the first point, grows it over the rest, then joins the
        // inherited bounds. The result is null only if both are absent.
        Rectangle2d r = null;
        for (int i = 0; i < points.length; i++) {
            if (r == null) {
                r = new Rectangle2d(points[i].x, points[i].y, 0, 0);
            } else {
                r.add(points[i]);
            }
        }
        Rectangle2d c = super.getBounds();
        if (c != null && r != null) {
            r.add(c);
        }
        return r != null ? r : c;
    }

    protected boolean hits(Rectangle2d r) {
        // The larger of inset and 2, plus half the probe's longer side: inset 1 and a 6 by 4 probe
        // give 2 + 3 = 5.
        double tolerance = Math.max(inset, 2) + Math.max(r.width, r.height) / 2;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].ptSegDist(r.getCenterX(), r.getCenterY()) <= tolerance) {
                return true;
            }
        }
        return false;
    }

    protected void paint(Graphics2D g, DrawingContext dc) {
        g.setStroke(getStroke());
        g.setColor(color(dc, lineColor));
        for (int i = 0; i < lines.length; i++) {
            g.draw(lines[i]);
        }
    }
}
