package unnamed;

/** Keeps the dialogs of the application. */
public class ViewManager {

    public void close(BaseDialog dialog) {
        dialog.getComponent().setVisible(false);
    }
}
