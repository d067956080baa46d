package unnamed;

import java.util.EventListener;

/** Is told when the selection of a view changed. */
public interface SelectionListener extends EventListener {

    /**
     * The event gives both the old and the new selection.
     */
    void selectionChanged(SelectionEvent event);
}
