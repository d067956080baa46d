package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * A combo box of the property view: an item that the user chooses runs "ModelUpdate"; one that
 * the program selects does not.
 */
public class ClassifierComboBox extends JComboBox {

    public ClassifierComboBox() {
        addActionListener(e -> {
            PropertyPanel panel = (PropertyPanel) SwingUtilities.getAncestorOfClass(PropertyPanel.class, this);
            // A change counts as the user's only while the box, its popup or its editor holds
            // focus. A selection made from code runs nothing.
            boolean byUser = isFocusOwner() || isPopupVisible()
                || (isEditable() && getEditor().getEditorComponent().isFocusOwner());
            // Also nothing runs outside a PropertyPanel or while that panel has events turned off.
            if (byUser && panel != null && panel.isEventsEnabled() && "comboBoxChanged".equals(e.getActionCommand())) {
                new EventAction("ModelUpdate").actionPerformed(new ActionEvent(this, e.getID(), "ModelUpdate"));
            }
        });
    }
}
