/*
 * Carries the state that figures draw with: the AWT graphics, the view transform, a clip rectangle
 * in model coordinates and a colour palette. Figures ask isInClip before drawing and take colours
 * by palette index. createGraphics copies the graphics and applies antialiasing and the view
 * transform, so a figure can draw in model coordinates.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

/** What figures draw with: the graphics, the view transform, the clip and the palette. */
public class DrawingContext {

    /**
     * Must be set, through setGraphics or directly, before createGraphics is called.
     */
    public Graphics graphics;
    private final Component target;
    private ViewTransform viewport = new ViewTransform();
    private Rectangle2d clip = new Rectangle2d();
    /**
     * Off by default: setClipBounds only stores the rectangle, while setClip stores it and turns
     * clipping on.
     */
    private boolean clipEnabled = false;
    private boolean directMode = false;
    private boolean transparent = false;
    private boolean printing = false;
    private Color[] colors = DiagramPresentationBase.PALETTE;

    public DrawingContext(Component target) {
        this.target = target;
    }

    public Component getTarget() {
        return target;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public void setGraphics(Graphics g) {
        graphics = g;
    }

    public ViewTransform getViewport() {
        return viewport;
    }

    public void setViewport(ViewTransform viewport) {
        this.viewport = viewport;
    }

    public void setClipBounds(double x, double y, double w, double h) {
        clip = new Rectangle2d(x, y, w, h);
    }

    public void setClip(double x, double y, double w, double h) {
        setClipBounds(x, y, w, h);
        clipEnabled = true;
    }

    public void setClipEnabled(boolean enabled) {
        clipEnabled = enabled;
    }

    /** Whether a figure of these model bounds is to be drawn. */
    public boolean isInClip(Rectangle2d bounds) {
        // Everything is drawn when clipping is off or the clip is empty; otherwise only bounds
        // that meet the clip are drawn, so a clip of (0,0,100,100) skips a figure at
        // (200,200,10,10).
        return !clipEnabled || clip.isEmpty() || clip.intersects(bounds);
    }

    public void setDirectMode(boolean direct) {
        directMode = direct;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public void setColors(Color[] colors) {
        this.colors = colors;
    }

    /** The colour of a palette index. */
    public Color getColor(int index) {
        // An index outside the palette falls back to entry 2, so -1 or 99 both give colors[2]; the
        // palette therefore needs at least three entries.
        return colors[index < 0 || index >= colors.length ? 2 : index];
    }

    /** The print options are kept here. */
    public DrawingContext getPrintOptions() {
        return this;
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
    }

    public boolean isPrinting() {
        return printing;
    }

    /** Graphics that draw model coordinates. */
    public Graphics2D createGraphics() {
        // A copy is made so the hints and transform set below leave the shared graphics unchanged.
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        viewport.apply(g);
        return g;
    }
}
