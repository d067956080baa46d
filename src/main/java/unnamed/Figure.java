/*
 * Keeps a tree of figures that draw themselves and answer hit tests in model coordinates. Each
 * figure holds its bounds, palette-indexed style, flags and a depth. drawTree paints a figure and
 * then its visible children from the largest depth to the smallest, so smaller depths end up in
 * front, and findTop walks the children in the opposite order. Only a top-level figure keeps a
 * view transform, and every descendant reaches it through getTransform. Before a search, a view
 * rectangle is turned into a model rectangle through a DiagramPanel's viewport.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

/**
 * A shape of a diagram, in model coordinates, with its child figures. A smaller depth is in
 * front. Colours are indexes into DiagramPresentationBase.PALETTE (1 white, 2 black). The flags
 * tell what a figure is (0 main shape, 2 draggable, 3 line, 6 text, 7 name label, 30 label).
 */
public abstract class Figure implements FigureListener, Selectable {

    /**
     * Bounds in model coordinates; with zero width and height a figure has no shape of its own, so
     * hits never matches it and getBounds uses only its children.
     */
    public double x, y, width, height;
    public boolean visible = true;
    public boolean selectable = true;

    protected boolean selected, active = true, highlighted, editing;
    protected boolean updatable = true, movable = true, hoverable, resizable;
    /**
     * Palette indexes; lineColor is the index that color replaces with 3 while the figure is
     * selected.
     */
    protected int lineColor = 2, fillColor = 1, shadowColor = 6, backgroundColor = 1;
    /**
     * getStroke raises these to at least 0.5 and 1.0 before building the stroke.
     */
    protected float lineWidth = 1.0f, miterLimit = 10.0f;
    /**
     * A positive lineDash gives equal dash and gap lengths; inset widens the hit rectangle on
     * every side.
     */
    protected int lineStyle, lineDash, fillMode, colorIndex, style, cornerRadius, margin, inset, startOffset;
    protected float padding;
    protected boolean filled;
    protected FigureTransform transform;
    protected ElementPresenter presenter;
    /**
     * Starts empty, so until flags are set or applied, no search with a non-empty filter finds
     * this figure.
     */
    protected BitSet flags = new BitSet();
    /**
     * A smaller depth is drawn later and searched earlier, so it sits in front.
     */
    protected int depth, layer;
    /**
     * Set by addFigure and cleared by removeFigure; a figure with a null parent is a root, whose
     * view getTransform returns.
     */
    protected Figure parent;
    /**
     * Stored order matters only between children of equal depth and for collect, which walks the
     * children as stored.
     */
    protected final List children = new ArrayList();
    protected final List listeners = new ArrayList();

    /* ---------------------------------------------------------------- geometry */

    public void setBounds(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        width = w;
        height = h;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setWidth(double w) {
        width = w;
    }

    public void setHeight(double h) {
        height = h;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /** Its own rectangle, or that of its visible children if it has no size of its own. */
    public Rectangle2d getBounds() {
        // Uses its own rectangle only when it has a width or a height, so a pure group takes the
        // union of its children; returns null if there is neither.
        Rectangle2d r = width > 0 || height > 0 ? new Rectangle2d(x, y, width, height) : null;
        for (int i = 0; i < children.size(); i++) {
            Figure c = (Figure) children.get(i);
            // Hidden children are left out of the union.
            if (c.visible) {
                Rectangle2d b = c.getBounds();
                if (b != null) {
                    if (r == null) {
                        r = b;
                    } else {
                        r.add(b);
                    }
                }
            }
        }
        return r;
    }

    /* ------------------------------------------------------------------- state */

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setUpdatable(boolean b) {
        updatable = b;
    }

    public void setMovable(boolean b) {
        movable = b;
    }

    public void setHoverable(boolean b) {
        hoverable = b;
    }

    public void setResizable(boolean b) {
        resizable = b;
    }

    /* ------------------------------------------------------------------- style */

    public void setLineColor(int color) {
        lineColor = color;
    }

    /** The palette colour nearest to this one. */
    public void setLineColor(Color color) {
        Color[] palette = DiagramPresentationBase.PALETTE;
        // Starts at 1, so palette entry 0 is never picked; only an equal colour is applied, and
        // any other colour leaves lineColor unchanged.
        for (int i = 1; i < palette.length; i++) {
            if (palette[i].equals(color)) {
                setLineColor(i);
                return;
            }
        }
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setMiterLimit(float limit) {
        miterLimit = limit;
    }

    public void setLineStyle(int s) {
        lineStyle = s;
    }

    public void setLineDash(int d) {
        lineDash = d;
    }

    public void setFilled(boolean b) {
        filled = b;
    }

    public void setFillMode(int m) {
        fillMode = m;
    }

    public void setColorIndex(int i) {
        colorIndex = i;
    }

    public void setStyle(int s) {
        style = s;
    }

    public void setCornerRadius(int r) {
        cornerRadius = r;
    }

    public void setMargin(int m) {
        margin = m;
    }

    public void setPadding(float p) {
        padding = p;
    }

    /** The hit tolerance. */
    public void setInset(int i) {
        inset = i;
    }

    public void setStartOffset(int o) {
        startOffset = o;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setTransform(FigureTransform t) {
        transform = t;
    }

    /** The transform of the view that shows this figure, if it is in one. */
    public ViewTransform getTransform() {
        // Climbs to the root, because only a top-level figure has its view set.
        Figure top = this;
        while (top.parent != null) {
            top = top.parent;
        }
        return top.view;
    }

    /** The view transform of a top-level figure: that of the view that shows it. */
    protected ViewTransform view;

    public void setView(ViewTransform view) {
        this.view = view;
    }

    public void setPresenter(ElementPresenter p) {
        presenter = p;
    }

    public ElementPresenter getPresenter() {
        return presenter;
    }

    /* ------------------------------------------------------------------- flags */

    public void setFlags(BitSet f) {
        // The set is cloned so that later changes to the caller's set do not alter this figure's
        // flags.
        flags = (BitSet) f.clone();
    }

    public BitSet getFlags() {
        // Returns the live set, so changes made through it change the figure.
        return flags;
    }

    /** Adds these flags; true if that changed them. */
    public boolean applyFlags(BitSet f) {
        // A copy of the old bits is needed because or changes flags in place: flags {0} with f {0}
        // stays equal and returns false, while f {3} gives {0, 3} and returns true.
        BitSet old = (BitSet) flags.clone();
        flags.or(f);
        return !old.equals(flags);
    }

    private boolean matches(BitSet s) {
        // A null or empty filter matches any figure; otherwise the figure must share at least one
        // bit with it.
        return s == null || s.isEmpty() || flags.intersects(s);
    }

    public void setDepth(int d) {
        depth = d;
    }

    public int getDepth() {
        return depth;
    }

    public void setLayer(int l) {
        layer = l;
    }

    /* -------------------------------------------------------------------- tree */

    public void addFigure(Figure f) {
        addFigure(f, false);
    }

    /** Adds a child; a background child goes first. */
    public void addFigure(Figure f, boolean background) {
        // The parent link is what getTransform climbs to reach the view.
        f.parent = this;
        if (background) {
            // Among children of equal depth, the one at index 0 is drawn first because the sort is
            // stable, so it ends up behind the others.
            children.add(0, f);
        } else {
            children.add(f);
        }
    }

    public void addChild(Figure f) {
        addFigure(f);
    }

    public void removeFigure(Figure f) {
        children.remove(f);
        f.parent = null;
    }

    public List getChildren() {
        return children;
    }

    /** The main child. */
    public void setFigure(Figure f) {
        // f is added only if it is not already a child, so calling this again with the same figure
        // keeps a single entry.
        if (!children.contains(f)) {
            addFigure(f);
        }
    }

    public void addListener(FigureListener l) {
        listeners.add(l);
    }

    public void addFigureListener(FigureListener l) {
        addListener(l);
    }

    public void figureChanged(Figure f) {
    }

    /* ----------------------------------------------------------------- drawing */

    public void draw(DrawingContext dc) {
        // Nothing is drawn when the figure is hidden or the context has no graphics.
        if (!visible || dc.graphics == null) {
            return;
        }
        // The graphics comes fresh from the context and is disposed in finally, even if painting
        // throws.
        Graphics2D g = dc.createGraphics();
        try {
            drawTree(g, dc);
        } finally {
            g.dispose();
        }
    }

    public void update(DrawingContext dc) {
        draw(dc);
    }

    public void drawDirect() {
    }

    public void reset() {
        // Clears selection across the whole subtree, whether or not the figures are visible.
        selected = false;
        for (int i = 0; i < children.size(); i++) {
            ((Figure) children.get(i)).reset();
        }
    }

    private List byDepth(boolean frontFirst) {
        List list = new ArrayList(children);
        Comparator c = new Comparator() {
            public int compare(Object a, Object b) {
                return Integer.compare(((Figure) a).depth, ((Figure) b).depth);
            }
        };
        // frontFirst sorts by ascending depth; otherwise the list runs from the largest depth (the
        // back) to the smallest. Sorting a copy leaves children in insertion order.
        Collections.sort(list, frontFirst ? c : Collections.reverseOrder(c));
        return list;
    }

    /** Draws this figure and, behind to front, its children. */
    protected void drawTree(Graphics2D g, DrawingContext dc) {
        // The rotation is applied to a copy, so it affects only this figure's paint; the children
        // draw with the untransformed g.
        Graphics2D own = (Graphics2D) g.create();
        if (transform != null) {
            transform.applyRotation(own);
        }
        paint(own, dc);
        own.dispose();
        // Draws back to front: children of depths 0, 5 and 2 draw as 5, 2, 0, so depth 0 ends up
        // on top.
        List list = byDepth(false);
        for (int i = 0; i < list.size(); i++) {
            Figure c = (Figure) list.get(i);
            if (c.visible) {
                c.drawTree(g, dc);
            }
        }
    }

    /** Draws this figure itself, in model coordinates. */
    protected void paint(Graphics2D g, DrawingContext dc) {
    }

    protected Stroke getStroke() {
        // The width is at least half a unit, plus one when highlighted: lineWidth 0.2 while
        // highlighted gives 1.5.
        float w = Math.max(lineWidth, 0.5f) + (highlighted ? 1.0f : 0.0f);
        // lineDash 4 draws 4 units on and 4 off; zero or less draws a solid line.
        float[] dash = lineDash > 0 ? new float[] {lineDash, lineDash} : null;
        // The clamps keep the values within what BasicStroke accepts; it rejects a miter limit
        // below 1.
        return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, Math.max(miterLimit, 1.0f), dash, 0.0f);
    }

    protected Color color(DrawingContext dc, int index) {
        // A selected figure shows its line colour as palette index 3; other indexes pass through
        // unchanged.
        return dc.getColor(selected && index == lineColor ? 3 : index);
    }

    /* ----------------------------------------------------------------- hitting */

    /** Whether this figure itself is under the model rectangle. */
    protected boolean hits(Rectangle2d r) {
        // The rectangle grows by inset on each side: x 10, y 10, size 20 by 5 with inset 2 tests
        // 8, 8, 24 by 9.
        return (width > 0 || height > 0) && r.intersects(x - inset, y - inset, width + 2 * inset, height + 2 * inset);
    }

    private static Rectangle2d toModel(Component target, Rectangle bound) {
        // Only a DiagramPanel supplies its viewport; any other component gets a new ViewTransform.
        ViewTransform vt = target instanceof DiagramPanel ? ((DiagramPanel) target).drawingContext.getViewport()
            : new ViewTransform();
        return vt.toModel(bound);
    }

    /** The front-most figures with one of the flags under the view rectangle: one, or none. */
    public List findTopElements(Object target, Rectangle bound, BitSet s, boolean exec) {
        List found = new ArrayList();
        // target must be a Component, or the cast throws.
        Figure f = findTop(toModel((Component) target, bound), s);
        if (f != null) {
            found.add(f);
        }
        return found;
    }

    private Figure findTop(Rectangle2d r, BitSet s) {
        // A hidden figure keeps its whole subtree out of the search.
        if (!visible) {
            return null;
        }
        // Front to back: the reverse of the drawing order.
        List list = byDepth(false);
        // Walking the back-to-front list from its end visits the smallest depth first, so the
        // first hit is the front-most figure.
        for (int i = list.size() - 1; i >= 0; i--) {
            Figure c = (Figure) list.get(i);
            // A non-selectable child is skipped together with all its descendants.
            Figure hit = c.selectable ? c.findTop(r, s) : null;
            if (hit != null) {
                return hit;
            }
        }
        // Any hit among the children wins over the parent. The parent counts only with a non-empty
        // filter it shares a bit with, a size of its own and a rectangle under r.
        return matches(s) && !s.isEmpty() && hits(r) ? this : null;
    }

    /** All figures with one of the flags under the view rectangle. */
    public List findElements(Object target, Rectangle bound, BitSet s) {
        List found = new ArrayList();
        collect(found, toModel((Component) target, bound), s);
        return found;
    }

    private void collect(List found, Rectangle2d r, BitSet s) {
        if (!visible) {
            return;
        }
        // Adds a parent before its children, in stored order rather than by depth.
        if (matches(s) && s != null && !s.isEmpty() && hits(r)) {
            found.add(this);
        }
        for (int i = 0; i < children.size(); i++) {
            Figure c = (Figure) children.get(i);
            // A non-selectable child is skipped together with its subtree, as in findTop.
            if (c.selectable) {
                c.collect(found, r, s);
            }
        }
    }

    /**
     * Collects in pre-order, including hidden and non-selectable figures, since neither visible
     * nor selectable is checked.
     */
    public List getSelectedElements() {
        List found = new ArrayList();
        if (selected) {
            found.add(this);
        }
        for (int i = 0; i < children.size(); i++) {
            found.addAll(((Figure) children.get(i)).getSelectedElements());
        }
        return found;
    }

    public List getElements(BitSet s) {
        List found = new ArrayList();
        // An empty s selects no figure here.
        if (flags.intersects(s)) {
            found.add(this);
        }
        for (int i = 0; i < children.size(); i++) {
            found.addAll(((Figure) children.get(i)).getElements(s));
        }
        return found;
    }
}
