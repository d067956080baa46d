package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.AppProjectData;
import unnamed.Document;
import unnamed.UndoManager;

/** A project: its document and the undo list of its transactions. */
public class Project extends AppProjectData {

    private final UndoManager undoManager = new UndoManager();

    public Project() {
        // The document is made here with this project, so it exists from construction on.
        doc = new Document(this);
    }

    public UndoManager getUndoManager() {
        return undoManager;
    }

    public void clearAllUndoableEdit() {
        // Discards first, then notifies, so listeners see the emptied list.
        undoManager.discardAllEdits();
        undoManager.notifyChanged();
    }

    /** Takes the settings that the project file holds; this project keeps none apart from its model. */
    public void syncProperty() {
    }
}
