/*
 * Window listener bound to one NavigatorPanel. Closing the window exits the application after the
 * base handling, and deactivating the window ends any edit in progress in the navigator's project
 * tree.
 */
package unnamed;

import java.awt.event.WindowEvent;

import javax.swing.JTree;

public class TreeWindowListener extends BaseWindowListener {

    private NavigatorPanel navigator;

    public TreeWindowListener(NavigatorPanel navigator) {
        this.navigator = navigator;
    }

    public void install() {

        super.install();
    }

    public void uninstall() {

        super.uninstall();
    }

    /**
     * Closes the application.
     */
    public void windowClosing(WindowEvent e) {
        super.windowClosing(e);

        // Runs after the superclass handling, so base cleanup happens before exit.
        AppContext.instance.exit();
    }

    /**
     * Cancels editing the tree.
     */
    public void windowDeactivated(WindowEvent e) {
        super.windowDeactivated(e);

        TreeViewHandler treeViewHandler = ((TreeViewHandler) navigator
                .getProjectView().getTreeHandler());
        // A project view with no tree handler leaves nothing to stop.
        if (treeViewHandler == null) {
            return;
        }

        JTree tree = (JTree) treeViewHandler.getTreeComponent();
        // stopEditing ends the edit session and keeps the edited value when the cell editor
        // accepts it. The selection is cleared only when an edit was in progress.
        if (tree.isEditing()) {
            tree.stopEditing();
            tree.clearSelection();
        }
    }

    public NavigatorPanel getNavigator() {
        return navigator;
    }
}
