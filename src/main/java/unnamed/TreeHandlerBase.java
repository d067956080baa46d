/*
 * Holds the view component it is attached to and a dirty flag that callers set and read. attach
 * registers this object as the view's focus listener, and delete removes it again. The focus
 * callbacks do nothing here.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Joins a tree view to what it shows; it listens to the view's focus. */
public abstract class TreeHandlerBase implements FocusListener {

    protected Component tree;
    private boolean dirty;

    public void attach(Component view) {
        tree = view;
        view.addFocusListener(this);
    }

    public Component getTreeComponent() {
        return tree;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    /** Undoes attach. */
    public void delete() {
        // A handler that was never attached has no view to leave.
        if (tree != null) {
            tree.removeFocusListener(this);
        }
    }

    public void dispose() {
    }
}
