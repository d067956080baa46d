package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.CompositeState;
import unnamed.StateVertex;

/**
 * 状態頂点のプレゼンテーション.
 */
public class StateVertexPresentation extends LabelPresentation {

    public static final long serialVersionUID = 373580745667963902L;


    public String getLabel() {
        // The label is always the element's name.
        return getName();
    }

    /** Resizes the presentations of the composite states that hold the model, up to the top. */
    public void resizeContainer() {
        // Throws ClassCastException unless the model is a StateVertex. Only the container's first
        // presentation is resized, and only when it is a RectPresentation.
        CompositeState container = ((StateVertex) model).getContainer();
        if (container != null && !container.getPresentations().isEmpty()
            && container.getPresentations().get(0) instanceof RectPresentation) {
            ((RectPresentation) container.getPresentations().get(0)).resize();
        }
    }
}
