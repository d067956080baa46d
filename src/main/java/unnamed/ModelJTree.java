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
        // With a null model the tree stays empty until a new one is given.
        setModel(null);
    }

    public void treeNodesChanged(TreeModelEvent e) {
    }

    /** Opens the parent of new nodes once the tree itself has taken them in. */
    public void treeNodesInserted(final TreeModelEvent e) {
        // e is final so the later task can read it; its path is the parent of the inserted nodes.
        javax.swing.SwingUtilities.invokeLater(() -> expandPath(e.getTreePath()));
    }

    public void treeNodesRemoved(TreeModelEvent e) {
    }

    public void treeStructureChanged(TreeModelEvent e) {
    }
}
