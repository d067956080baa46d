package unnamed;

/** A card that keeps its element as model. */
public class ModelPropertyView extends CompositePresentation {

    protected ModelElement model;

    public void setModel(ModelElement model) {
        this.model = model;
        // model keeps the element typed as ModelElement; setModelElement is told as well.
        setModelElement(model);
    }
}
