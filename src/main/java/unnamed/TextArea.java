package unnamed;

import javax.swing.JTextArea;

/** A text area of the property view: leaving it runs "ModelUpdate". */
public class TextArea extends JTextArea {

    public TextArea() {
        // Four rows of twenty columns. Long lines wrap instead of scrolling sideways.
        super(4, 20);
        setLineWrap(true);
        addFocusListener(new FocusEventAdapter("ModelUpdate"));
    }
}
