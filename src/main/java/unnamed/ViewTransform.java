package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

/**
 * How a view shows its diagram: the view point (origin) of the model point (translate), and the
 * scale. model = (view - origin) / scale + translate.
 */
public class ViewTransform implements Viewport, CoordinateConverter {

    private double scale = 1.0;
    private int originX = 0;
    private int originY = 0;
    private double translateX = 0.0;
    private double translateY = 0.0;

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        // The scale must not be 0: the model conversions divide by it.
        this.scale = scale;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public void setOrigin(int x, int y) {
        originX = x;
        originY = y;
    }

    public double getTranslateX() {
        return translateX;
    }

    public double getTranslateY() {
        return translateY;
    }

    public void setTranslate(double x, double y) {
        translateX = x;
        translateY = y;
    }

    /** The model point shown at the view's origin: translate. */
    public double getViewX() {
        return translateX;
    }

    public double getViewY() {
        return translateY;
    }

    /** The origin's offset in the view, in pixels. */
    public double getViewWidth() {
        return originX;
    }

    public double getViewHeight() {
        return originY;
    }

    public double toModelX(int x) {
        // For example, with scale 2, origin 100 and translate 10, view 300 gives (300 - 100) / 2 +
        // 10 = 110.
        return (x - originX) / scale + translateX;
    }

    public double toModelY(int y) {
        return (y - originY) / scale + translateY;
    }

    /**
     * toX, toY, toUserX and toUserY are the same conversion under other names.
     */
    public double toX(int x) {
        return toModelX(x);
    }

    public double toY(int y) {
        return toModelY(y);
    }

    public double toUserX(int x) {
        return toModelX(x);
    }

    public double toUserY(int y) {
        return toModelY(y);
    }

    public int toViewX(double x) {
        // The inverse of toModelX, rounded: model 110 gives (110 - 10) * 2 + 100 = 300.
        return (int) Math.round((x - translateX) * scale + originX);
    }

    public int toViewY(double y) {
        return (int) Math.round((y - translateY) * scale + originY);
    }

    /** The model rectangle under this view rectangle. */
    public Rectangle2d toModel(Rectangle r) {
        // Width and height are scaled but not shifted: a rectangle 4 pixels wide at scale 2 is 2
        // model units wide.
        return new Rectangle2d(toModelX(r.x), toModelY(r.y), r.width / scale, r.height / scale);
    }

    /** Makes the graphics draw model coordinates. */
    public void apply(Graphics2D g) {
        // The order matters. Graphics2D applies the last call to a point first, so a model point
        // is shifted by -translate, then scaled, then moved to the origin.
        g.translate(originX, originY);
        g.scale(scale, scale);
        g.translate(-translateX, -translateY);
    }
}
