package unnamed;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/** The cell editor of the project tree. */
public class TreeNodeEditor extends DefaultTreeCellEditor {

    public TreeNodeEditor(JTree tree, DefaultTreeCellRenderer renderer) {
        super(tree, renderer);
    }

    /** Stops listening to the tree. */
    public void release() {
        // setTree(null) removes the editor's listeners from the old tree and adds none.
        setTree(null);
    }
}
