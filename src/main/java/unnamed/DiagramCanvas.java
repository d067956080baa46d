package unnamed;

import javax.swing.JPanel;

/** The content of the property view: it shows and edits one model element in a card. */
public abstract class DiagramCanvas extends JPanel {

    public abstract void showElement(ModelElement element);

    public abstract CompositePresentation getCurrentPanel();

    public abstract void dispose();

    /**
     * Refreshing shows the element again in full.
     */
    public void refresh(ModelElement element) {
        showElement(element);
    }

    public boolean isEditable() {
        // Editable exactly when a card is shown.
        return getCurrentPanel() != null;
    }

    public CompositePresentation getSelectedPresentation() {
        return getCurrentPanel();
    }
}
