package unnamed;

/** The undo list of a project: one edit per committed transaction. */
public class UndoManager extends javax.swing.undo.UndoManager {

    /** Tells the views that the list changed, so that their undo and redo items follow. */
    public void notifyChanged() {
    }
}
