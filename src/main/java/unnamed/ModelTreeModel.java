package unnamed;

import JP.co.obnevio.caddies.golf.model.EntityStoreEvent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * ModelTree is composed as this default TreeModel.
 */
public abstract class ModelTreeModel extends DefaultTreeModel implements
      EntityStoreListener, PropertyChangeListener {

	/** Map between nodes and elements in the model. */
	protected Hashtable nodeMap = new Hashtable();

	/**
	 * Constructor.
	 * @param root rootNode
	 */
	public ModelTreeModel(TreeNode root) {
		super(root);
	}

	/**
	 * This methods should be overridden to process the objects presenting
	 * editing units being contained by Messages.
	 * @param it Iterator of objects presenting edited model units
	 */
	public void processIterator(Iterator it) {
	}

	/**
	 * This method is invoked when the Entity Store is updated.
	 * Receives editing unit informations and updates the tree.
	 * @param ese EntityStoreEvent
	 */
	public void onEntityStoreEvent(EntityStoreEvent ese) {
		// Edit type 2 also renames the root. Edit units are applied for every event type,
		// including after a rename.
		if (ese.getEditType() == 2) {
			handleDocumentRename(ese);
		}
		updateEditUnits(ese.getEntityEditUnit());
	}

	/**
	 * @param edits EditUnit array to be rendered.
	 */
	protected abstract void updateEditUnits(EditUnit[] edits);

	/**
	 * creates ElementCountNode refered to ModelElement.
	 * @param element Model element
	 * @return ElementCountNode
	 */
	protected ElementCountNode createNode(ModelElement element) {

		// Returns null for an Invariant, so callers must allow a missing node.
		ElementPresenter ep = new ElementPresenter(element);
		ElementCountNode node = new ElementCountNode(ep);

		// Checks run in sequence and later matches overwrite the kind. An "actor" or "interface"
		// stereotype replaces "class", and an unknown diagram type leaves the kind unset.
		if (element instanceof Package) {
			node.setKind("package");
		}
		if (element instanceof Classifier2) {
			if (element instanceof UseCase) {
				node.setKind("usecase");
			} else {
				if (element instanceof Invariant) {
					return null;
				}
				node.setKind("class");
				ExtensibleElement stele = element.getStereotype();
				if (stele != null) {
					String sstr = stele.getNameString();
					if (sstr.equals("actor")) {
						node.setKind("actor");
					}
					if (sstr.equals("interface")) {
						node.setKind("interface");
					}
				}
			}
		}
		if (element instanceof Attribute) {
			node.setKind("attribute");
		}
		if (element instanceof Operation2) {
			node.setKind("method");
		}

		if (element instanceof Diagram) {
			String dstr = ((Diagram) element).getDiagramType();
			if (dstr.equals("UseCase Diagram")) {
				node.setKind("usecase diagram");
			}
			if (dstr.equals("Class Diagram")) {
				node.setKind("class diagram");
			}
			if (dstr.equals("Object Diagram")) {
				node.setKind("object diagram");
			}
			if (dstr.equals("StateChart Diagram")) {
				node.setKind("statechart diagram");
			}
			if (dstr.equals("Activity Diagram")) {
				node.setKind("activity diagram");
			}
			if (dstr.equals("Sequence Diagram")) {
				node.setKind("sequence diagram");
			}
			if (dstr.equals("Collaboration Diagram")) {
				node.setKind("collaboration diagram");
			}
		}
		return node;
	}

	/**
	 * When name of document is changed, tree updates root
	 * node (document node) name.
	 * @param ese EntityStoreEvent
	 */
	protected void handleDocumentRename(EntityStoreEvent ese) {
        // The event source must be a DocumentModel.
        setRootName(((DocumentModel)ese.getSource()).getDocumentName());
	}
	
	/**
	 * Set name to root node.
	 * @param newName new name of root node
	 */
	protected void setRootName(String newName) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.root;
		setNodeName(root, newName);
		nodeChanged(root);
	}

	/**
	 * Set name to MutableTreeNode.
	 * @param node MutableTreeNode
	 * @param newName string of name
	 */
	public static void setNodeName(DefaultMutableTreeNode node, String newName) {
		// Names ending in ".jude" are treated as paths and only the file name is shown, e.g.
		// "dir/model.jude" becomes "model.jude". Other names are shown as given.
		if (newName.endsWith(".jude")) {
			node.setUserObject(new File(newName).getName());
		} else {
			node.setUserObject(newName);
		}
	}

	/**
	 * When name of document is changed, tree updates root
	 * node (document node) name.
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals("documentName")) {
			setRootName((String) e.getNewValue());
		}
	}

	/**
	 * Clear all children.
	 */
	public void clear() {
		// Leaves root null, so the model is unusable until a new root is set. User objects are
		// nulled to drop references to presenters.
		nodeMap.clear();
		clearChildren((DefaultMutableTreeNode) this.root);

		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) this.root;
		rootNode.setUserObject(null);
		this.root = null;
	}

	/**
	 * Clear children of DefaultMutableTreeNode.
	 * @param node DefaultMutableTreeNode
	 */
	public void clearChildren(DefaultMutableTreeNode node) {
		int nc = node.getChildCount();
		// Goes depth first, nulling each child's user object, and detaches all children only after
		// the loop. Removing inside the loop would shift the indexes.
		for (int i = 0; i < nc; i++) {
			DefaultMutableTreeNode cn = (DefaultMutableTreeNode) node
			      .getChildAt(i);
			clearChildren(cn);
			cn.setUserObject(null);
		}
		node.removeAllChildren();
	}

}
