package unnamed;

import javax.swing.JPanel;

/** The content of the property view: it shows and edits one model element. */
public abstract class DiagramCanvas extends JPanel {

    public abstract void refresh(ModelElement element);

    public abstract void dispose();

    public abstract boolean isEditable();
}
