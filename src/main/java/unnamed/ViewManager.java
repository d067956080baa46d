package unnamed;

/** Keeps the dialogs and the new diagrams of the application. */
public class ViewManager {

    /** Puts a new diagram into the current project. */
    public void addDiagram(Diagram diagram) {
        // Goes through the current project, so a project must be open.
        AppContext.projectManager.getCurrentProject().doc.addDiagram(diagram);
    }

    public void close(BaseDialog dialog) {
        dialog.getComponent().setVisible(false);
    }
}
