package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

/** The body of a node of a diagram; when filled, with its fill colour (the body colour). */
public class NodePresentation extends RectFigure {

    public NodePresentation() {
    }

    public NodePresentation(double x, double y, double w, double h) {
        super(x, y, w, h);
    }

    public NodePresentation(Rectangle2d r) {
        this(r.x, r.y, r.width, r.height);
    }

    /**
     * Null means the palette colour is used.
     */
    private java.awt.Color fill;

    /** Fills with this colour instead of a palette colour. */
    public void setFillColor(java.awt.Color color) {
        fill = color;
    }

    protected java.awt.Color color(DrawingContext dc, int index) {
        // Only the fill slot is overridden, and only while a colour is set. Every other index, and
        // a null fill, goes to the palette.
        return index == fillColor && fill != null ? fill : super.color(dc, index);
    }

    public void setOrigin(Pnt2d p) {
        setLocation(p.x, p.y);
    }

    /**
     * Interiors paint with the fill slot, so setFillColor reaches the body.
     */
    protected int getInteriorColor() {
        return fillColor;
    }
}
