package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A tab of the property view: it shows the values of one model element and hands the edited
 * values on as ModelParameters. A subclass builds its fields in one of the build hooks, fills them
 * in one of the update hooks and gives its parameters in one of the parameter hooks; each hook
 * name calls the next, so a subclass overrides the one it names.
 */
public abstract class PropertyPanel extends JPanel {

    protected ModelElement element;

    /** Refreshes the panel when an element it shows changes. */
    protected Observer observer = new Observer() {
        public void update(Observable o, Object arg) {
            updateFromModel();
        }
    };

    /**
     * On by default, so edits count until a fill turns this off.
     */
    private boolean eventsEnabled = true;

    public PropertyPanel() {
        super(new BorderLayout());
    }

    /* --------------------------------------------------------------- hooks */

    protected void buildPanel() {
        buildUi();
    }

    protected void buildUi() {
        initLayout();
    }

    protected void initLayout() {
        initUI();
    }

    /**
     * Empty, so a subclass that overrides nothing builds no fields.
     */
    protected void initUI() {
    }

    protected void updateFromModel() {
        refreshFields();
    }

    protected void refreshFields() {
        refresh();
    }

    protected void refresh() {
        loadFromModel();
    }

    /**
     * Empty, so a subclass that overrides nothing loads no values.
     */
    protected void loadFromModel() {
    }

    public String getTitle() {
        return getTypeName();
    }

    public String getTypeName() {
        return getBaseLabel();
    }

    public String getBaseLabel() {
        return getTabName();
    }

    public String getTabName() {
        return getLabel("Base");
    }

    /** The edited values, one ModelParameters per element. */
    public List getParameters() {
        return collectParameters();
    }

    public List collectParameters() {
        return getModelParameters();
    }

    public List getModelParameters() {
        // The default is a new, empty list on each call: no edits.
        return new ArrayList();
    }

    /** Starts a refresh: the panel observes nothing until the fields are filled again. */
    protected void resetFields() {
        // A subclass that observes elements detaches here; the base class observes nothing.
        unregisterObservers();
    }

    public void unregisterObservers() {
    }

    /* -------------------------------------------------------------- element */

    public void setModelElement(ModelElement e) {
        element = e;
    }

    public ModelElement getModel() {
        return element;
    }

    /** Shows the element's values again, dropping the edits. */
    public void restore() {
        // Filling the fields is not an edit, so events are off while it runs and on again
        // afterwards.
        setEventsEnabled(false);
        updateFromModel();
        setEventsEnabled(true);
    }

    /* -------------------------------------------------------------- helpers */

    /** The text of a label key; the key itself where there is no text. */
    public static String getLabel(String key) {
        // Every key is its own text, so "Base" is shown as "Base".
        return key;
    }

    public static String getString(String key) {
        return getLabel(key);
    }

    /** A row of the form: the label of the key, and the field (none for a label row). */
    protected void addField(JPanel panel, FormLayout form, String key, Component field) {
        JLabel label = new JLabel(getLabel(key));
        panel.add(label);
        // The label gets 1 and the field 2. The last argument is true only for a label row with no
        // field.
        form.setConstraints(label, 1, field == null);
        if (field != null) {
            panel.add(field);
            form.setConstraints(field, 2, false);
        }
    }

    protected void addRow(JPanel panel, FormLayout form, String key, Component field) {
        addField(panel, form, key, field);
    }

    /** Off while the fields are filled, so that filling them runs no update. */
    public void setEventsEnabled(boolean enabled) {
        eventsEnabled = enabled;
    }

    public void setNotifyEnabled(boolean enabled) {
        setEventsEnabled(enabled);
    }

    public boolean isEventsEnabled() {
        return eventsEnabled;
    }

    /** Fills the combo with the types of the project; kind 1 is a return type, which may be void. */
    protected void setupEditor(ClassifierComboBox combo, int kind) {
        // The combo is cleared first, so calling this again does not list the types twice.
        combo.removeAllItems();
        if (kind == 1) {
            // void is offered only for a return type, and it comes first in the list.
            combo.addItem(new TypeReference(JUPrimitive.VOID, 0));
        }
        List classes = getClassifierList();
        for (int i = 0; i < classes.size(); i++) {
            combo.addItem(new TypeReference((Classifier2) classes.get(i), 0));
        }
    }

    /**
     * This does not clear the combo, so each call appends all the classifiers again.
     */
    public static void fillClassifiers(JComboBox combo) {
        List classes = getClassifierList();
        for (int i = 0; i < classes.size(); i++) {
            combo.addItem(classes.get(i));
        }
    }

    /** The classifiers of the current project. */
    public static List getClassifierList() {
        List list = new ArrayList();
        Project project = AppContext.projectManager.getCurrentProject();
        // With no current project the list is empty.
        if (project != null) {
            for (Iterator i = project.doc.elementIterator(); i.hasNext();) {
                Object e = i.next();
                // Use cases and message ends are classifiers too, but they are never offered as
                // types.
                if (e instanceof Classifier2 && !(e instanceof UseCase) && !(e instanceof MessageEnd)) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    /** The view index of the column of this header. */
    public static int getColumnIndex(JTable table, String header) {
        // This matches the column's identifier and gives its index in view order. Swing throws
        // IllegalArgumentException if no column matches.
        return table.getColumnModel().getColumnIndex(header);
    }

    protected Document getModelRegistry() {
        // This requires a current project.
        return AppContext.projectManager.getCurrentProject().doc;
    }

    protected void applyParameters(Hashtable values) {
        applyValues(values);
    }

    public void applyValues(Hashtable values) {
    }

    /** The path of the packages that hold the element. */
    protected String labelFor(ModelElement e) {
        String path = e.getParentName();
        // An element with no parent path gets an empty string, never null.
        return path == null ? "" : path;
    }
}
