package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/** A combo box of the property view: choosing an item runs "ModelUpdate". */
public class ClassifierComboBox extends JComboBox {

    public ClassifierComboBox() {
        addActionListener(e -> {
            PropertyPanel panel = (PropertyPanel) SwingUtilities.getAncestorOfClass(PropertyPanel.class, this);
            if (panel != null && panel.isEventsEnabled() && "comboBoxChanged".equals(e.getActionCommand())) {
                new EventAction("ModelUpdate").actionPerformed(new ActionEvent(this, e.getID(), "ModelUpdate"));
            }
        });
    }
}
