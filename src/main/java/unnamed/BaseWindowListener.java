/*
 * Keeps this adapter listening to one window at a time: registerWindow detaches it from the
 * previous window, if any, and attaches it to the new one; passing null only detaches.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.WindowAdapter;

/** Listens to one window from registerWindow on. */
public class BaseWindowListener extends WindowAdapter {

    protected Window window = null;

    public void registerWindow(Window w) {
        uninstall();
        window = w;
        install();
    }

    public void install() {
        if (window != null) {
            window.addWindowListener(this);
        }
    }

    public void uninstall() {
        if (window != null) {
            window.removeWindowListener(this);
        }
    }
}
