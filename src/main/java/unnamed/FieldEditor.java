package unnamed;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/** The text component in which a label is edited in place. */
public class FieldEditor {

    private JTextComponent component;

    public void setComponent(JTextComponent component) {
        this.component = component;
    }

    public JTextComponent getComponent() {
        return component;
    }

    public void setColumns(int columns) {
        // Only a JTextField takes a column count; other components are left as they are.
        if (component instanceof JTextField) {
            ((JTextField) component).setColumns(Math.max(columns, 1));
        }
    }
}
