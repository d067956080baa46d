package unnamed;

/** An arrow head, filled with its fill colour; it shows the direction of a name or a link. */
public class ArrowHead extends PolygonFigure {

    protected Object element;
    protected int code;
    private int arrowSize = 1;

    public ArrowHead() {
    }

    /** The arrow head of this element's end, of this kind. */
    public ArrowHead(Object element, int code) {
        // Neither argument is checked, and the element may be null.
        this.element = element;
        this.code = code;
    }

    public void setArrowSize(int size) {
        arrowSize = size;
    }

    protected int getInteriorColor() {
        // The interior takes the fill colour, so the head is drawn filled.
        return fillColor;
    }
}
