package unnamed;

/** An item of the project tree: it stands for a model element. */
public interface ElementTreeItem {

    /**
     * ElementPresenter returns the element it was constructed with.
     */
    ModelElement2 getElement();
}
