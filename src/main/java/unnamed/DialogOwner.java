package unnamed;

import java.awt.Component;

/** What a dialog shows. */
public interface DialogOwner {

    /**
     * The component that the owner's dialog displays as its content.
     */
    Component getDialogContent();
}
