/*
 * Draws a presentation's rectangle as a filled outline, plus two short lines that start at the
 * middle of its top edge, one going up and one going down. The outline and the middle line are
 * added as child figures, while the bottom line is the main figure. Depth, layer and line style
 * setters reach all three figures; dash and color reach only the outline. refresh recomputes all
 * the geometry from the presentation's location and size.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;

import java.awt.Color;

public class PageRuler extends IconPresentation {

    private boolean hasHeader = false;
    private RectFigure outline;
    private LineFigure middleLine;
    private LineFigure bottomLine;
    private RectPresentation presentation;

    public PageRuler(RectPresentation presentation) {
        this.presentation = presentation;
        outline = new RectFigure();
        outline.setFilled(true);
        addFigure(outline, true);
        addFigureListener(((FigureListener) (outline)));
        middleLine = new LineFigure();
        addFigure(middleLine, true);
        addFigureListener(((FigureListener) (middleLine)));
        bottomLine = new LineFigure();
        setFigure(bottomLine);
        addFigureListener(((FigureListener) (bottomLine)));
        // Called only after all three figures exist, because these overrides write to them.
        setLineStyle(1);
        setLineDash(7);
        setLineWidth(2);
    }

    public void setDepth(int i) {
        super.setDepth(i);
        // The children sit below this element in a fixed order. Depth 10 gives 9, 8 and 7 for the
        // outline, middle line and bottom line.
        outline.setDepth(i - 1);
        middleLine.setDepth(i - 2);
        bottomLine.setDepth(i - 3);
    }

    public void setLevel(int i) {
        outline.setLayer(i);
        middleLine.setLayer(i);
        bottomLine.setLayer(i);
    }

    public void refresh() {
        updateOutline();
        updateMiddleLine();
        updateBottomLine();
    }

    public void setHasHeader(boolean flag) {
        hasHeader = flag;
    }

    private double getRectWidth() {
        return presentation.getWidth();
    }

    private double getBodyHeight() {
        double d = presentation.getHeight();
        if (hasHeader) {
            // A header takes 15 off the body height; for example, a height of 100 becomes 85.
            d -= 15D;
        }
        return d;
    }

    private void updateOutline() {
        Pnt2d pnt2d = presentation.getLocation();
        outline.setLocation(pnt2d.x, pnt2d.y);
        outline.setWidth(getRectWidth());
        outline.setHeight(getBodyHeight());
    }

    private void updateMiddleLine() {
        Pnt2d pnt2d = presentation.getLocation();
        double d = getRectWidth();
        double d1 = getBodyHeight();
        Pnt2d apnt2d[] = new Pnt2d[2];
        // The line ends one eighth of the width to the right and one eighth of the body height up.
        // Width 80 and body height 40 at (0,0) give (40,0) to (50,-5).
        apnt2d[0] = new Pnt2d(pnt2d.x + d / 2D, pnt2d.y);
        apnt2d[1] = new Pnt2d(pnt2d.x + d / 2D + d / 8D, pnt2d.y - d1 / 8D);
        middleLine.setPoints(apnt2d);
    }

    private void updateBottomLine() {
        Pnt2d pnt2d = presentation.getLocation();
        double d = getRectWidth();
        double d1 = getBodyHeight();
        Pnt2d apnt2d[] = new Pnt2d[2];
        apnt2d[0] = new Pnt2d(pnt2d.x + d / 2D, pnt2d.y);
        // Mirrors the middle line downward; the same example ends at (50,5).
        apnt2d[1] = new Pnt2d(pnt2d.x + d / 2D + d / 8D, pnt2d.y + d1 / 8D);
        bottomLine.setPoints(apnt2d);
    }

    public void setLineWidth(int i) {
        outline.setLineWidth(i);
        super.setLineWidth(i);
    }

    public void setLineDash(int i) {
        outline.setLineDash(i);
    }

    public void setLineStyle(int i) {
        outline.setLineStyle(i);
        middleLine.setLineStyle(i);
        bottomLine.setLineStyle(i);
    }

    public void setLineColor(Color color) {
        outline.setLineColor(color);
    }
}
