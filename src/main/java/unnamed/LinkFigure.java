/*
 * Abstract figure for an editable line, held as a start point, an end point and a list of
 * java.awt.Point bend points, with a selection flag.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 形状編集可能性をもつ線形オブジェクト。<br />
 * 
 */
public abstract class LinkFigure extends Figure {

    protected List points = new ArrayList();

    protected Point start;

    protected Point end;

    private boolean selected = false;

    public void setPoints(List points) {
        this.points = points;
    }

    public void setStart(Point start) {
        this.start = start;
    }

    public Point getStart() {
        return this.start;
    }

    public void setEnd(Point end) {
        this.end = end;
    }

    public Point getEnd() {
        return this.end;
    }
    
    public void setSelected(boolean select) {
        this.selected = select;
    }
    
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * 矩形を取得する。<br />
     */
    public Rectangle2d getBounds() {
        // The rectangle starts as a 1-by-1 box at start and is then extended by start and by each
        // entry of points. end is not added, and start must be set.
        Rectangle2d rect = new Rectangle2d();

        rect.setRect(start.x, start.y, 1.0, 1.0);
        
        rect.add(start.x, start.y);

        for (int i = 0; i < points.size(); i++) {
            rect.add(((Point) points.get(i)).x, ((Point) points.get(i)).y);
        }
        
        return rect;
    }

    /**
     * 座標を移動する。<br />
     */
    public void translate(int x, int y) {
        // Only the entries of points move, while start and end stay put. The Point objects are
        // changed in place, so a list handed to setPoints sees the shift.
        for (Iterator it = points.iterator(); it.hasNext();) {
            Point p = (Point) it.next();

            p.x += x;
            p.y += y;
        }
    }

}
