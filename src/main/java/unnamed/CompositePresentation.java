package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.undo.StateEditable;

/** A card of the property view: the tabs of property panels that show one element. */
public class CompositePresentation extends JTabbedPane {

    protected ModelElement element;
    private final List panels = new ArrayList();
    private boolean active;

    /** Adds a tab: the panel builds its fields now. */
    public void addPanel(PropertyPanel panel) {
        // The fields are built before the tab is added, so the tab never shows an empty panel.
        panel.buildPanel();
        panels.add(panel);
        addTab(panel.getTitle(), panel);
    }

    public void setModelElement(ModelElement e) {
        // The element is stored first, then every panel gets the same element in tab order.
        element = e;
        for (int i = 0; i < panels.size(); i++) {
            ((PropertyPanel) panels.get(i)).setModelElement(e);
        }
    }

    public ModelElement getTarget() {
        return element;
    }

    /**
     * The element itself is the undo state source; null until setModelElement.
     */
    public StateEditable getEditable() {
        return element;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Fills every panel with the element's values. */
    public void populate() {
        for (int i = 0; i < panels.size(); i++) {
            ((PropertyPanel) panels.get(i)).restore();
        }
    }

    /**
     * Always true; this card never refuses to be left.
     */
    public boolean canDeactivate() {
        return true;
    }

    /**
     * Only the panels' observers are released; the tabs stay.
     */
    public void dispose() {
        for (int i = 0; i < panels.size(); i++) {
            ((PropertyPanel) panels.get(i)).unregisterObservers();
        }
    }

    /** The panel of the selected tab. */
    public PropertyPanel getPropertyPanel() {
        // Null when there are no tabs.
        return (PropertyPanel) getSelectedComponent();
    }

    /** The edited values of all panels. */
    public List getParameterList() {
        List list = new ArrayList();
        for (int i = 0; i < panels.size(); i++) {
            List p = ((PropertyPanel) panels.get(i)).getParameters();
            // A panel with no parameters may give null; it adds nothing.
            if (p != null) {
                list.addAll(p);
            }
        }
        return list;
    }

    /** Selects the tab; a card with fewer tabs keeps its selection. */
    public void setSelectedIndex(int index) {
        // An index of -1 still reaches JTabbedPane and clears the selection.
        if (index < getTabCount()) {
            super.setSelectedIndex(index);
        }
    }
}
