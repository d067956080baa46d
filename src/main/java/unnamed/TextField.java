package unnamed;

import javax.swing.JTextField;

/** A text field of the property view: Enter or leaving it runs "ModelUpdate". */
public class TextField extends JTextField {

    public TextField() {
        this(20);
    }

    public TextField(int columns) {
        super(columns);
        // Both listeners run ModelUpdate, so Enter followed by leaving the field runs it twice.
        addFocusListener(new FocusEventAdapter("ModelUpdate"));
        addActionListener(new EventAction("ModelUpdate"));
    }
}
