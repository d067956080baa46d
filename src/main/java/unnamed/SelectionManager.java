package unnamed;

/** The selection of the application: the items chosen last in the tree or the browser. */
public class SelectionManager {

    public static SelectionManager instance = new SelectionManager();

    /**
     * Never null; when nothing is selected it is an empty array.
     */
    private Object[] selected = new Object[0];

    public void select(ModelElement element) {
        setSelectedObjects(new Object[] {new ElementPresenter(element)});
    }

    public void setSelectedObjects(Object[] objects) {
        // Null means nothing is selected. The array is kept as given, not copied.
        selected = objects == null ? new Object[0] : objects;
    }

    public Object[] getSelectedObjects() {
        return selected;
    }
}
