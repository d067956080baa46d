package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

/** The body of a node of a diagram, filled with its fill colour (the body colour). */
public class NodePresentation extends RectFigure {

    public NodePresentation() {
        filled = true;
    }

    public NodePresentation(double x, double y, double w, double h) {
        super(x, y, w, h);
        filled = true;
    }

    public NodePresentation(Rectangle2d r) {
        this(r.x, r.y, r.width, r.height);
    }

    public void setOrigin(Pnt2d p) {
        setLocation(p.x, p.y);
    }

    protected int getInteriorColor() {
        return fillColor;
    }
}
