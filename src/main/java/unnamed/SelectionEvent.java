package unnamed;

import java.util.EventObject;
import java.util.List;

/** The figures selected before and after a change of the selection. */
public class SelectionEvent extends EventObject {

    private final List oldSelection;
    private final List newSelection;

    /**
     * The lists are kept as passed, not copied, so later changes to them show through.
     */
    public SelectionEvent(Object source, List oldSelection, List newSelection) {
        super(source);
        this.oldSelection = oldSelection;
        this.newSelection = newSelection;
    }

    public List getOldSelection() {
        return oldSelection;
    }

    public List getNewSelection() {
        return newSelection;
    }
}
