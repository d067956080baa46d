package unnamed;

import java.awt.Component;

/** Helpers for drawing targets. */
public class DrawingUtil {

    /** Forgets what was drawn on the target: it is painted anew. */
    public static void reset(Component target) {
        // A null target is ignored. The repaint is queued, not done at once.
        if (target != null) {
            target.repaint();
        }
    }
}
