/*
 * Holds one component as a dialog's content and returns it both as content and as dialog content;
 * detaching only drops the reference, and the other teardown hooks do nothing.
 */
package unnamed;

import java.awt.Component;

/** Controls a panel that a dialog shows. */
public class PanelController implements DialogOwner {

    private Component content;

    public void setContent(Component content) {
        this.content = content;
    }

    public Component getContent() {
        return content;
    }

    public Component getDialogContent() {
        return content;
    }

    public void destroy() {
    }

    public void detachListeners() {
    }

    public void detachActions() {
    }

    public void detachContent() {
        content = null;
    }
}
