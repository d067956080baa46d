package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Browser for a project's model elements
 */
public class ElementBrowser extends TabPanel implements ListSelectionListener {

    private Project project = null;
    private ElementTable elementView = null;

    /**
     * Constructor for the Model Browser
     *
     * @param proj the project
     */
    public ElementBrowser(Project proj) {
        // The panel is built before the project is assigned, so nothing in buildPanel can rely on
        // the project.
        buildPanel();
        this.project = proj;
    }

    /**
     * Builds the browser panel
     */
    private void buildPanel() {

        JPanel mainPanel = new JPanel(new BorderLayout());

        // This browser listens to its own table's selection to pass on model element selections.
        elementView = new ElementTable(true);
        elementView.getTable().getSelectionModel().addListSelectionListener(this);

        JPanel buttonsPanel = new JPanel(new GridLayout(1, 0));
        JButton openDiagramButton = new JButton(localize("OpenDiagram"));
        JButton update = new JButton(localize("Update"));

        // The button sends its command by name through EventAction, not through a direct call.
        openDiagramButton.addActionListener(new EventAction("OpenDiagramEditorFromTab"));
        update.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Update refreshes the table in place rather than rebuilding the panel.
                reload();
            }
        });

        buttonsPanel.add(update);
        buttonsPanel.add(openDiagramButton);

        mainPanel.add("Center", elementView);
        mainPanel.add("South", buttonsPanel);

        this.setContentPanel(mainPanel);
    }

    /**
     * Returns the selected element in the model browser
     * @return the selected element
     */
    public Object getSelectedElement() {
        return elementView.getSelectedElement();
    }

    /**
     * Returns a list of elements in the browser
     * @return list of the elements
     */
    public List getElements() {
        return elementView.getElements();
    }

    /**
     * Returns the element view
     * @return the element view
     */
    public ElementTable getElementView() {
        return elementView;
    }

    /**
     * Reloads the model browser
     */
    public void reload() {
        elementView.refresh(true);
    }

    /**
     * Passes the currently selected model element on when the selection changes
     * @param e the list selection event
     */
    public void valueChanged(ListSelectionEvent e) {

        // nothing is selected
        if (elementView.getTable().getSelectedRow() == -1)
            return;

        Object obj = elementView.getSelectedElement();

        // Selected rows that are not ModelElement are not passed on.
        if(obj instanceof ModelElement) {
            ModelElement element = (ModelElement) obj;
            SelectionManager.instance.select(element);
        }
    }

    /**
     * Method for the local call to the internationalized string
     *
     * @param key key
     * @return localized string
     */
    protected static String localize(String key) {
        // A missing key throws MissingResourceException from the bundle.
        return Messages.getBundle().getString(key);
    }
}
