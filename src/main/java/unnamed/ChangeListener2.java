/*
 * Bridges a Swing cell editor to an EventAction: when editing stops, it fires an ACTION_PERFORMED
 * event carrying the action's NAME as its command, while cancelled edits do nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/** Runs its command when a table cell's edit ends. */
public class ChangeListener2 extends EventAction implements CellEditorListener {

    public ChangeListener2(String command) {
        super(command);
    }

    public void editingStopped(ChangeEvent e) {
        actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, (String) getValue(NAME)));
    }

    public void editingCanceled(ChangeEvent e) {
    }
}
