/*
 * A rectangular presentation: the location is its top left, and width and height are kept
 * alongside it. resize fits the size to getDefaultWidth and getDefaultHeight, which subclasses
 * override to measure their contents. The minimums put a floor under that size. storeState and
 * restoreState add width and height under "rp_" keys to the base state.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

import java.util.Hashtable;

/**
 * 矩形プレゼンテーション: a presentation with a location (its top left) and a size.
 */
public class RectPresentation extends JomtPresentation {

    public static final long serialVersionUID = 2993813431380405151L;

    /**
     * Field initializers call the overridable getInitialWidth and getInitialHeight while the
     * object is being built. An override that reads its own fields therefore sees their defaults.
     */
    protected double width = getInitialWidth();
    protected double height = getInitialHeight();

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setWidth(double w) {
        width = w;
        setChanged();
    }

    public void setHeight(double h) {
        height = h;
        setChanged();
    }

    public void setSize(double w, double h) {
        // Marks the change once for each side.
        setWidth(w);
        setHeight(h);
    }

    public double getMinY() {
        return location.y;
    }

    public double getMaxY() {
        return location.y + height;
    }

    public double getMinWidth() {
        return 10;
    }

    public double getMinHeight() {
        return 10;
    }

    public double getDefaultWidth() {
        return getInitialWidth();
    }

    public double getDefaultHeight() {
        return getInitialHeight();
    }

    public double getInitialWidth() {
        return 80;
    }

    public double getInitialHeight() {
        return 40;
    }

    /** Fits the size to the contents, no smaller than the minimum. */
    public void resize() {
        // Each side is the larger of its default and its minimum. A default of 5 by 60 with
        // minimums of 10 gives 10 by 60.
        setSize(Math.max(getMinWidth(), getDefaultWidth()), Math.max(getMinHeight(), getDefaultHeight()));
    }

    public Rectangle2d getRect() {
        // Builds a new rectangle on each call from the current location and size.
        return new Rectangle2d(location.x, location.y, width, height);
    }

    public Rectangle2d getBoundsRect() {
        return getRect();
    }

    /** The fill colour, an index into the diagram's palette (1 is white). */
    public int getBodyColor() {
        return 1;
    }

    public void storeState(Hashtable ht) {
        super.storeState(ht);
        ht.put("rp_width", Double.valueOf(width));
        ht.put("rp_height", Double.valueOf(height));
    }

    public void restoreState(Hashtable ht) {
        // A missing key leaves that side unchanged.
        if (ht.get("rp_width") != null) {
            width = ((Double) ht.get("rp_width")).doubleValue();
        }
        if (ht.get("rp_height") != null) {
            height = ((Double) ht.get("rp_height")).doubleValue();
        }
        super.restoreState(ht);
    }
}
