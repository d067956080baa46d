package unnamed;

import java.awt.Component;

/** A dialog window of the application, listened to by itself. */
public abstract class DialogBase extends BaseWindowListener {

    public Component getComponent() {
        return window;
    }

    public boolean isShowing() {
        // The window may not have been made yet; a dialog without a window counts as not showing.
        return window != null && window.isShowing();
    }

    public void show() {
        window.setVisible(true);
    }

    public void dispose() {
        // The listener is uninstalled even when no window was made.
        uninstall();
        if (window != null) {
            window.dispose();
        }
    }
}
