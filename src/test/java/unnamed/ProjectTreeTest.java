/*
 * Tests that the project tree model follows committed model changes, and that double-clicking a
 * diagram row in the element browser opens that diagram in the active editor. The tree test
 * registers a ProjectTreeModel on a document and checks node labels after each committed
 * transaction: creating a package with a class and its members, renaming the class, then deleting
 * it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.USequenceDiagramImp;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

class ProjectTreeTest {

    /**
     * A node's label is its toString text.
     */
    private static String label(TreeNode node) {
        return node.toString();
    }

    @Test
    void treeFollowsCommittedChanges() throws Exception {
        Document doc = new Project().doc;
        ProjectTreeModel tree = new ProjectTreeModel(doc);
        doc.setTreeModel(tree);
        TreeNode root = (TreeNode) tree.getRoot();

        doc.beginTransaction();
        Package pkg = new ElementParameterBuilder(doc).createRootPackage();
        pkg.setNameString("shop");
        Classifier2 cls = new ClassBuilder(doc).createClass(pkg, "Order");
        new OperationBuilder(doc).createOperation(cls, "total");
        // The attribute is typed by its own class.
        new AttributeBuilder(doc).createAttribute(cls, cls, "next");
        doc.commitTransaction();
        TreeNode shop = root.getChildAt(0);
        assertEquals("shop", label(shop));
        TreeNode order = shop.getChildAt(0);
        // Under the class, the attribute comes before the operation, even though the operation was
        // created first.
        assertEquals("next", label(order.getChildAt(0)));
        assertEquals("total", label(order.getChildAt(1)));

        doc.beginTransaction();
        // The factory is bound to this document here, before any presenter is requested.
        ModelElementFactory.setContext(doc);
        ModelElementFactory.getPresenter(cls).setName("Bill");
        doc.commitTransaction();
        assertEquals("Bill", label(shop.getChildAt(0)));

        doc.beginTransaction();
        ModelElementFactory.getPresenter(cls).delete();
        doc.commitTransaction();
        // After the delete commits, shop has no children left.
        assertEquals(0, shop.getChildCount());
    }

    @Test
    void doubleClickInTheBrowserOpensTheDiagram() throws Exception {
        AppFixture.start();
        Document doc = AppFixture.newProject();
        Diagram diagram = new USequenceDiagramImp();
        diagram.setNameString("flow");
        doc.beginTransaction();
        doc.addDiagram(diagram);
        doc.commitTransaction();
        SwingUtilities.invokeAndWait(() -> {
            ElementBrowser browser = AppContext.mainFrame.getBrowserPane().getElementBrowser();
            browser.reload();
            // The diagram's row is selected first so that the double-click acts on it.
            int row = browser.getElements().indexOf(diagram);
            browser.getElementView().getTable().setRowSelectionInterval(row, row);
            java.awt.Component table = browser.getElementView().getComponent();
            // A MOUSE_CLICKED event with click count 2 at (5, 5) is dispatched to the browser's
            // component.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        assertSame(diagram, AppContext.mainFrame.getActiveEditor().getDiagram());
    }
}
