package unnamed;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/** The project tree. */
public class ModelJTree extends JTree implements TreeModelListener {

    public ModelJTree(TreeModel model) {
        super(model);
    }

    /** Forgets the selection and the model. */
    public void reset() {
        clearSelection();
        setModel(null);
    }

    public void treeNodesChanged(TreeModelEvent e) {
    }

    public void treeNodesInserted(TreeModelEvent e) {
        expandPath(e.getTreePath());
    }

    public void treeNodesRemoved(TreeModelEvent e) {
    }

    public void treeStructureChanged(TreeModelEvent e) {
    }
}
