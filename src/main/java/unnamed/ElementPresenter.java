package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

/**
 * Binds a figure or a tree item to its model element and, in a diagram, to the presentation of
 * it. Its text is the element's name.
 */
public class ElementPresenter implements ElementTreeItem, PresentationHolder {

    private final ModelElement2 element;
    private final UPresentation presentation;
    /**
     * Null until setTypeName is called, so getType can return null.
     */
    private String typeName = null;

    public ElementPresenter(ModelElement2 element) {
        this(element, null);
    }

    public ElementPresenter(ModelElement2 element, UPresentation presentation) {
        this.element = element;
        this.presentation = presentation;
    }

    public ModelElement2 getElement() {
        return element;
    }

    public UPresentation getPresentation() {
        return presentation;
    }

    /** The presentation if it is a label, else null. */
    public LabelPresentation getLabelPresentation() {
        // Null for a null presentation or for any presentation that is not a label.
        return presentation instanceof LabelPresentation ? (LabelPresentation) presentation : null;
    }

    public void setTypeName(String name) {
        typeName = name;
    }

    public String getType() {
        return typeName;
    }

    public String toString() {
        // An element that is not a ModelElement shows its own string, and a null element shows
        // "null".
        return element instanceof ModelElement ? ((ModelElement) element).getNameString() : String.valueOf(element);
    }
}
