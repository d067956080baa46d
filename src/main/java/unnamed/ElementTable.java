/*
 * Lists the model elements of the current project's document in a two-column table, keeping only
 * diagrams when built with diagramsOnly. The element list is the table model's only data. refresh
 * rebuilds that list and fires a change, and a selected row is turned back into an element by its
 * index.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/** A table of the current project's elements: name and kind, its diagrams only if asked. */
public class ElementTable extends JScrollPane {

    private final boolean diagramsOnly;
    private final List elements = new ArrayList();
    /**
     * Column 0 shows the name; column 1 shows a diagram's type, or the searchable type string of
     * any other element.
     */
    private final AbstractTableModel model = new AbstractTableModel() {
        public int getRowCount() {
            return elements.size();
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return column == 0 ? "Name" : "Type";
        }

        public Object getValueAt(int row, int column) {
            ModelElement e = (ModelElement) elements.get(row);
            return column == 0 ? e.getNameString()
                : e instanceof Diagram ? ((Diagram) e).getDiagramType() : e.getSearchableTypeString();
        }
    };
    private final JTable table = new JTable(model);

    public ElementTable(boolean diagramsOnly) {
        this.diagramsOnly = diagramsOnly;
        setViewportView(table);
    }

    public JTable getTable() {
        return table;
    }

    public Object getSelectedElement() {
        int row = table.getSelectedRow();
        // A row of -1 means nothing is selected, and the upper check covers a row index past the
        // end of the list.
        return row < 0 || row >= elements.size() ? null : elements.get(row);
    }

    public List getElements() {
        return elements;
    }

    /** Lists the current project's elements anew. */
    public void refresh(boolean keepSelection) {
        // The selection is read before the list is cleared, because its row index means nothing
        // once the list is rebuilt.
        Object selected = getSelectedElement();
        elements.clear();
        Project project = AppContext.projectManager.getCurrentProject();
        if (project != null) {
            for (Iterator i = project.doc.elementIterator(); i.hasNext();) {
                Object e = i.next();
                // Non-ModelElement entries are dropped because getValueAt casts every row to
                // ModelElement.
                if (e instanceof ModelElement && (!diagramsOnly || e instanceof Diagram)) {
                    elements.add(e);
                }
            }
        }
        model.fireTableDataChanged();
        // indexOf compares by equals; an element that no longer exists gives -1 and no row is
        // selected again.
        int row = elements.indexOf(selected);
        if (keepSelection && row >= 0) {
            table.setRowSelectionInterval(row, row);
        }
    }

    public Component getComponent() {
        return table;
    }
}
