/*
 * Builds a Swing tree of a document's model elements and keeps it in step with edits. The
 * constructor walks the document's elements once through processIterator. Later, updateEditUnits
 * takes batches of edits: it drops the node of each removed element and re-places every other
 * edited element. place is the shared step. It finds or creates the element's node in nodeMap,
 * detaches it and inserts it under its namespace's node, placing that namespace first when it has
 * no node yet.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.model.EntityStoreEvent;

import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The tree of a project: its packages, classes with their attributes and operations, and its
 * diagrams, each under its namespace. It follows the committed changes of the document.
 */
public class ProjectTreeModel extends ModelTreeModel {

    public ProjectTreeModel(Document doc) {
        super(new ElementCountNode(doc.getDocumentName()));
        processIterator(doc.elementIterator());
    }

    public void entityStoreChanged(EntityStoreEvent e) {
        onEntityStoreEvent(e);
    }

    public void processIterator(Iterator it) {
        while (it.hasNext()) {
            Object e = it.next();
            if (e instanceof ModelElement) {
                place((ModelElement) e);
            }
        }
    }

    protected void updateEditUnits(EditUnit[] edits) {
        for (int i = 0; i < edits.length; i++) {
            if (!(edits[i].getEditable() instanceof ModelElement)) {
                continue;
            }
            ModelElement e = (ModelElement) edits[i].getEditable();
            if (edits[i].getKind() == EditUnit.REMOVED) {
                // Taking the node out of nodeMap means a later edit of the same element makes
                // place build a fresh node.
                ElementCountNode node = (ElementCountNode) nodeMap.remove(e);
                if (node != null && node.getParent() != null) {
                    removeNodeFromParent(node);
                }
            } else {
                place(e);
            }
        }
    }

    /** Puts the element's node, at its place in sort order, under its namespace's node. */
    private ElementCountNode place(ModelElement e) {
        ElementCountNode node = (ElementCountNode) nodeMap.get(e);
        if (node == null) {
            node = createNode(e);
            // Elements that yield no node, or a node without a kind, stay out of both the tree and
            // nodeMap.
            if (node == null || node.getKind() == null) {
                return null;
            }
            nodeMap.put(e, node);
        } else if (node.getParent() != null) {
            removeNodeFromParent(node);
        }
        ElementCountNode parent = null;
        if (e.getNamespace() != null) {
            parent = (ElementCountNode) nodeMap.get(e.getNamespace());
            if (parent == null) {
                // Recursion walks up the namespaces until it meets one that is already placed, or
                // none.
                parent = place(e.getNamespace());
            }
        }
        if (parent == null) {
            parent = (ElementCountNode) root;
        }
        insertNodeInto(node, parent, parent.countElements(e, node.getKind()));
        return node;
    }
}
