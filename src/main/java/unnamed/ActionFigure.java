package unnamed;

/** A part of an element's figure that the user acts on. */
public abstract class ActionFigure extends DiagramElement {

    /** The element's figure that holds this one: its outermost DiagramPresentationBase. */
    public Figure getContent() {
        Figure top = this;
        // The walk goes on after a match, so the outermost DiagramPresentationBase wins. With
        // none, this figure is returned.
        for (Figure f = parent; f != null; f = f.parent) {
            if (f instanceof DiagramPresentationBase) {
                top = f;
            }
        }
        return top;
    }
}
