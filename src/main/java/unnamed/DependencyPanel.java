/*
 * Property page that lists every dependency in which the edited classifier is a supplier or a
 * client, one row per dependency. Each row shows the dependency, the element at its other end, and
 * the direction. Only names can be edited. Each dependency and end element is observed while
 * shown, and two parallel lists track what is displayed. getParameters turns each row's name into
 * a rename ModelParameters, in row order.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;
import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DependencyPanel extends PropertyPanel {

    protected JTable table = null;

    protected DefaultTableModel dm = null;

    /**
     * Holds two entries per row, the dependency and then its other-end element, so their observers
     * can be removed later.
     */
    private List dependencies = new ArrayList();
    
    /**
     * Holds one dependency per table row, in row order; getParameters relies on index i matching
     * row i.
     */
    private List linkGroup = new ArrayList();

    private ChangeListener2 aupdate = new ChangeListener2("ModelUpdate");

    public DependencyPanel() {
        super();
    }

    protected void initLayout() {
        JPanel panel = new JPanel(new BorderLayout());
        // Editability is decided by column name, so the check does not depend on column position.
        dm = new DefaultTableModel() {
            public boolean isCellEditable(int row, int col) {
                String colKey = getColumnName(col);
                if (colKey.equals("Name")) {
                    return true;
                }
                else {
                    return false;
                }
            }
        };
        dm.addColumn("Name");
        dm.addColumn("To End Class");
        dm.addColumn("Depend Type");
        table = new JTable(dm);
        table.setShowGrid(false);
        table.setRowHeight(22);
        int idx = PropertyPanel.getColumnIndex(table, "Name");
        // JTable returns the shared default editor for the column's class here, so this listener
        // covers every Name cell, not only row 0.
        table.getCellEditor(0, idx).addCellEditorListener(aupdate);

        // Panel for Button under the table
        JPanel buttonsPanel = new JPanel();
        
        JButton removeButton = new JButton(
                                      PropertyPanel.getLabel("Delete"));
        removeButton.addActionListener(
            new EventAction("DeleteDependencyFromPropView"));
        buttonsPanel.add(removeButton);
                
        panel.add("Center", new JScrollPane(table));
        panel.add("South",buttonsPanel);
        add(panel);
    }

    /**
     * Removes as an observer to the model elements being edited.
     */
    public void unregisterObservers() {
        super.unregisterObservers();
        // Removes the observer from both the dependencies and their end elements added by the last
        // refresh.
        for (int i = 0; i < dependencies.size(); i++) {
            ((UModelElementImp) dependencies.get(i)).deleteObserver(observer);
        }
    }

    /**
     * Refills the table with the dependencies of the edited classifier.
     */
    public void refreshFields() {
        resetFields();
        // For an element that is not a classifier, the table is left as resetFields left it.
        if (!(element instanceof Classifier2)) {
            return;
        }
        Classifier2 c = (Classifier2) element;
        // Observers from the previous fill must be removed before the lists are cleared; otherwise
        // those elements could no longer be reached to unregister them.
        for (int i = 0; i < dependencies.size(); i++) {
            ((UModelElementImp) dependencies.get(i)).deleteObserver(observer);
        }

        dependencies.clear();
        linkGroup.clear();
        List clientG = c.getClientDependencys();
        int clientSize = clientG.size();
        List supplierG = c.getSupplierDependencys();
        int supplierSize = supplierG.size();

        int indexName = PropertyPanel.getColumnIndex(table, "Name");
        int indexToEnd = PropertyPanel.getColumnIndex(table, "To End Class");
        int indexDependType = PropertyPanel.getColumnIndex(table, "Depend Type");

        // Rows are allocated up front. Supplier dependencies fill the first rows and client
        // dependencies follow. For example, 2 supplier and 3 client dependencies give rows 0–1 as
        // Supplier and rows 2–4 as Client, reading clientG at indexes 0–2.
        dm.setNumRows(clientSize + supplierSize);



        for (int i = 0; i < supplierSize; i++) {
            Dependency dependency = (Dependency) supplierG.get(i);
            // For a dependency where this classifier is the supplier, the other end is the first
            // client; only that one is shown.
            ModelElement endModelElement = (ModelElement) dependency
                                                   .getClient().get(0);

            dm.setValueAt(dependency, i, indexName);
            dm.setValueAt(endModelElement, i, indexToEnd);
            dm.setValueAt("Supplier", i, indexDependType);
            dependencies.add(dependency);
            dependencies.add(endModelElement);

            ((UModelElementImp) dependency).addObserver(observer);
            ((UModelElementImp) endModelElement).addObserver(observer);

            linkGroup.add(dependency);

        }

        for (int i = supplierSize; i < supplierSize + clientSize; i++) {
            Dependency dependency = (Dependency) clientG.get(i - supplierSize);
            ModelElement endModelElement = (ModelElement) dependency.getSupplier()
                                                   .get(0);
            dm.setValueAt(dependency, i, indexName);
            dm.setValueAt(endModelElement, i, indexToEnd);
            dm.setValueAt("Client", i, indexDependType);
            dependencies.add(dependency);
            dependencies.add(endModelElement);

            ((UModelElementImp) dependency).addObserver(observer);
            ((UModelElementImp) endModelElement).addObserver(observer);

            linkGroup.add(dependency);

        }

        // Any edit in progress is discarded, so an editor left open does not write its value into
        // the refilled rows.
        table.removeEditor();
        table.clearSelection();
        repaint();
    }

    /**
     * Gets the property data as
     * the ModelParameters object from this view.
     * @return the property data as
     * the ModelParameters object from this view.
     */
    public List getParameters() {
        final List parametersList = new ArrayList();
        // If a Name cell is being edited, stopCellEditing commits the typed text to the model
        // before it is read below.
        int tableRow = table.getEditingRow();
        int tableColumn = table.getEditingColumn();
        for (int i = 0, size = linkGroup.size(); i < size; i++) {
            Dependency dependency = (Dependency) linkGroup.get(i);
            ModelParameters parameters = new ModelParameters(dependency,
                1, dependencyClass == null
                    ? (dependencyClass = DependencyPanel.classForName("Dependency"))
                    : dependencyClass);
            int indexName = PropertyPanel.getColumnIndex(table, "Name");

            if (i == tableRow && indexName == tableColumn) {
                ((DefaultCellEditor) table.getCellEditor(i, indexName)).stopCellEditing();
            }
            // The cell holds the Dependency itself until it is edited, and then holds the typed
            // text; toString is taken in either case.
            Object nameObj = table.getValueAt(i, indexName);
            if (nameObj == null) {
                // A single null name makes the whole call return null instead of a partial list.
                return null;
            }
            String name = nameObj.toString();
            parameters.put("n0", name);
            parametersList.add(parameters);
        }

        return parametersList;
    }
    
    /**
     * Method getTitle.
     * @return String
     */
    public String getTitle() {
        return PropertyPanel.getLabel("Dependency");
    }

    /**
     * Method getSelectedDependencies.
     * @return Iterator
     */
    public Iterator getSelectedDependencies() {
        // Returns the Name column values of the selected rows. These are Dependency objects, or
        // Strings for names that have been edited.
        final int[] selectedRow = table.getSelectedRows();
        List temp = new ArrayList();
        final int idx = PropertyPanel.getColumnIndex(table, "Name");
        for (int i = 0; i < selectedRow.length; i++) {
            temp.add(table.getValueAt(selectedRow[i], idx));
        }
        return temp.iterator();
    }
    
    /**
     * 
     * @param className
     */
    public static Class classForName(String className) {
         try{
         // The package prefix is added here, and a missing class is rethrown as an unchecked error
         // so the inline lookup in getParameters needs no try block.
         return  Class.forName("unnamed." + className);
         } catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
         }
    }

    public static Class dependencyClass;
}
