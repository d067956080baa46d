package unnamed;

/** A part of an element's figure that the user acts on. */
public abstract class ActionFigure extends DiagramElement {

    /** The outermost figure that holds this one: the element's figure. */
    public Figure getContent() {
        Figure top = this;
        while (top.parent != null) {
            top = top.parent;
        }
        return top;
    }
}
