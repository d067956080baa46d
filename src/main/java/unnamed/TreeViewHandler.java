/*
 * Connects a JTree view to a ModelTreeModel and a DocumentModel controller. attach sets the tree's
 * renderer, editor, colors and multiple selection. setDocument registers the tree model with the
 * controller and must run before setSelectedEvent and dispose, which both use that model.
 * getSelectedObjects collects the user objects of the selected nodes, and dispose unregisters the
 * model, clears it and tears down the tree.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * モデルツリーの各ドメインのドキュメントのモデルとビューを関連づけるクラスです。
 */
public class TreeViewHandler extends TreeHandlerBase {

    /**
     * コントローラーを保持してインスタンスを作成します。
     *
     * @param controller 親コントローラー
     */
    public TreeViewHandler(DocumentModel controller) {
	this.controller = controller;
    }

    /**
     * ビューを ModelTree と連携して表示できるようにしています。
     *
     * @param view ビュー
     */
    public void attach(Component view) {
	super.attach(view);
	// The view must be a JTree, or the cast throws ClassCastException.
	configureTree((JTree) view);
    }

    /**
     * ModelTree の外観を設定します。
     *
     * @param modelTree ModelTree
     */
    private void configureTree(JTree modelTree) {
	modelTree.setShowsRootHandles(true);
	TreeCellIconRenderer cellRenderer = new TreeCellIconRenderer();
	TreeNodeEditor cellEditor =	new TreeNodeEditor(modelTree, cellRenderer);
	modelTree.setBackground(DiagramPresentationBase.getBackgroundColor());
	cellRenderer.setBackgroundNonSelectionColor(
		DiagramPresentationBase.getBackgroundColor());
	modelTree.setCellRenderer(cellRenderer);
	modelTree.setCellEditor(cellEditor);
	// Several unrelated nodes can be selected at once, and getSelectedObjects returns them
	// together.
	modelTree.getSelectionModel().setSelectionMode(
		TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    }

    /**
     * ツリーのモデルを設定します。
     *
     * @param aDocument ツリーのモデル
     */
    public void setDocument(ModelTreeModel aDocument) {
	documentModel = aDocument;
	controller.setTreeModel(aDocument);
	// The model is also registered under the documentName key, which dispose removes with the same
	// key.
	controller.setProperty("documentName", aDocument);
    }

    /**
     * ドキュメントの選択イベントをツリーのモデルに渡します。
     *
     * @param document ドキュメント
     */
    public void setSelectedEvent(Document document) {
	documentModel.onEntityStoreEvent(document.getSelectedEvent());
    }

    /**
     * ツリー上で選択している要素の配列を返します。
     */
    public Object[] getSelectedObjects() {
	// Returns null when no JTree is attached or nothing is selected, and never returns an empty
	// array.
	if (!(tree instanceof JTree)) {
	    return null;
	}
	List eventItemList = new ArrayList();
	TreePath[] treePath = ((JTree) tree).getSelectionPaths();
	if (treePath == null) { /* 何も選択されていない */
	    return null;
	}
	for (int i = 0; i < treePath.length; i++) {
	    // Each selected node must be a DefaultMutableTreeNode. Its user object is collected, not
	    // the node itself.
	    Object x = ((DefaultMutableTreeNode) treePath[i].getLastPathComponent()).getUserObject();
	    eventItemList.add(x);
	}
	return eventItemList.toArray();
    }

    /**
     * @see java.awt.event.FocusListener
     * @param e
     */
    public void focusLost(FocusEvent e) {
	super.focusLost(e);
	// Marks the handler dirty after the base class has handled the focus loss.
	setDirty(true);
    }

    public void dispose() {
	// Needs setDocument to have run and the tree to be a ModelJTree whose editor is a
	// TreeNodeEditor. The model is unregistered and cleared before documentModel is nulled, and
	// tree is nulled only after delete.
	ModelJTree modelTree = (ModelJTree)tree;
	controller.removeTreeModel(documentModel);
	controller.removeProperty("documentName", documentModel);
	documentModel.removeTreeModelListener(modelTree);
	documentModel.clear();
	documentModel = null;
	((TreeNodeEditor)modelTree.getCellEditor()).release();
	modelTree.reset();
	modelTree.removeAll();
	modelTree.removeNotify();
	delete();
	tree = null;
	super.dispose();
    }
    
    private ModelTreeModel documentModel;
    private DocumentModel controller;
}
