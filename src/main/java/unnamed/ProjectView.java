/*
 * Holds the project tree of the main window and passes its selection to the application.
 * setProject tears down any earlier tree and handler, then builds a tree model, tree and
 * TreeViewHandler for the project's document. valueChanged copies the handler's selection into
 * SelectionManager.instance. If the property view is showing, it then fires the action that opens
 * that view.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/** The project tree of the main window; its selection is the application's selection. */
public class ProjectView extends JPanel implements TreeSelectionListener {

    private TreeViewHandler handler = null;
    private Project project = null;

    public ProjectView() {
        super(new BorderLayout());
    }

    /** Shows the tree of this project, or none. */
    public void setProject(Project project) {
        // The old tree's listener is removed before disposal so the discarded tree no longer
        // drives the application's selection.
        if (handler != null) {
            ((ModelJTree) handler.getTreeComponent()).removeTreeSelectionListener(this);
            handler.dispose();
            handler = null;
        }
        removeAll();
        this.project = project;
        if (project != null) {
            ProjectTreeModel model = new ProjectTreeModel(project.doc);
            ModelJTree tree = new ModelJTree(model);
            model.addTreeModelListener(tree);
            handler = new TreeViewHandler(project.doc);
            handler.attach(tree);
            handler.setDocument(model);
            // getRowCount grows as rows expand, so this loop also opens the rows that earlier
            // expansions reveal.
            for (int i = 0; i < tree.getRowCount(); i++) {
                tree.expandRow(i);
            }
            tree.addTreeSelectionListener(this);
            add(new JScrollPane(tree), BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public TreeHandlerBase getTreeHandler() {
        return handler;
    }

    public UndoManager getUndoManager() {
        return project == null ? null : project.getUndoManager();
    }

    public void valueChanged(TreeSelectionEvent e) {
        SelectionManager.instance.setSelectedObjects(handler.getSelectedObjects());
        PropertyView view = AppContext.workspace.getPropertyView();
        if (view != null && view.isShowing()) {
            new EventAction("OpenPropertyViewFromPrj").actionPerformed(
                new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, "OpenPropertyViewFromPrj"));
        }
    }
}
