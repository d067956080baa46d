/*
 * Pairs a change kind with the element it concerns; DocumentModel.editUnits builds these, ordered
 * changed, added, removed, for the EDIT events of commit, undo and redo.
 */
package unnamed;

import javax.swing.undo.StateEditable;

/** One element that a transaction added (kind 0), changed (1) or removed (2). */
public class EditUnit {

    public static final int ADDED = 0;
    public static final int CHANGED = 1;
    public static final int REMOVED = 2;

    private final int kind;
    private final StateEditable editable;

    public EditUnit(int kind, StateEditable editable) {
        this.kind = kind;
        this.editable = editable;
    }

    public int getKind() {
        return kind;
    }

    public StateEditable getEditable() {
        return editable;
    }
}
