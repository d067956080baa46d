/*
 * Edits the extension points of a use case in a one-column table. updateFromModel fills one row
 * per extension point of the current element, which must be a UseCase. getParameters turns each
 * row into a ModelParameters that gives the extension point at the same index the row's text as
 * its name. The Add and Delete buttons only fire named events, and getSelectedItems returns the
 * values of the selected rows.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * エクステンション・ポイントのエディタです。
 *
 */
public class ExtensionPointPanel extends PropertyPanel {

	/** パネルのテーブルモデル */
	protected DefaultTableModel tableModel = null;

	/** パネルのテーブル */
	protected JTable table = null;

	/**
	 * Registered on the Name column's cell editor in buildUi, so that it is notified when an edit
	 * there stops or is cancelled.
	 */
	private ChangeListener2 updateListener =
		new ChangeListener2("ModelUpdate");

	/** Class.forName で解決したクラスのキャッシュ */
	public static Class extensionPointClass;

	/**
	 * パネルのUIを構築します。
	 */
	protected void buildUi() {
		JPanel uiPanel = new JPanel(new BorderLayout());

		tableModel = new DefaultTableModel() {
			// Editability is decided by the column name, so Name remains the only editable column
			// even if other columns are added.
			public boolean isCellEditable(int row, int column) {
				if (getColumnName(column).equals("Name")) {
					return true;
				}
				return false;
			}
		};
		tableModel.addColumn("Name");

		table = new JTable(tableModel);
		table.setShowGrid(false);
		int columnIndex = getColumnIndex(table, "Name");
		// Row 0 is only used to reach the column's editor, which JTable shares across rows; the
		// call works even while the table has no rows.
		CellEditor cellEditor = table.getCellEditor(0, columnIndex);
		cellEditor.addCellEditorListener(updateListener);
		JScrollPane scrollPane = new JScrollPane(table);

		JPanel buttonPanel = new JPanel(new GridLayout(1, 0));
		JButton addButton = new JButton(getString("Add"));
		JButton deleteButton = new JButton(getString("Delete"));
		addButton.addActionListener(
			new EventAction("CreateExtensionPointFromPropView"));
		deleteButton.addActionListener(
			new EventAction("DeleteExtensionPointFromPropView"));

		buttonPanel.add(addButton);
		buttonPanel.add(deleteButton);

		uiPanel.add(BorderLayout.CENTER, scrollPane);
		uiPanel.add(BorderLayout.SOUTH, buttonPanel);

		add(uiPanel);
	}

	/**
	 * パネルを対象のユースケースから更新します。
	 *
	 */
	public void updateFromModel() {
		resetFields();

		List exPoints = ((UseCase) element).getExtensionPoints();

		// Resizing to the list length first drops any extra rows left from the previous element.
		tableModel.setNumRows(exPoints.size());
		int columnIndex = getColumnIndex(table, "Name");
		for (int i = 0; i < exPoints.size(); i++) {
			// Cells start out holding the extension point objects; after an edit a cell holds the
			// typed value, and getParameters reads either one through toString.
			table.setValueAt(exPoints.get(i), i, columnIndex);
		}
		// Discards any edit still open from the previous element without committing it.
		table.removeEditor();

		table.clearSelection();
		table.repaint();
	}

	/**
	 * パネルのタイトルを取得します。
	 * @return パネルのタイトル
	 */
	public String getTitle() {
		return getString("ExtensionPoint");
	}

	/**
	 * ModelParameterList を取得します。
	 *
	 */
	public List getParameters() {
		ArrayList params = new ArrayList();

		// The table reports -1 for both the row and the column when no cell is being edited.
		int row = table.getEditingRow();
		int col = table.getEditingColumn();

		List input = ((UseCase) element).getExtensionPoints();

		// Rows must line up index for index with getExtensionPoints, so that row i's text names
		// extension point i.
		for (int i = 0; i < input.size(); i++) {
			ExtensionPoint exPoint = (ExtensionPoint) input.get(i);
			ModelParameters param = new ModelParameters(
				exPoint, 1,
				(extensionPointClass == null
					? (extensionPointClass = loadClass("ExtensionPoint"))
					: extensionPointClass));
			int colIndex = getColumnIndex(table, "Name");
			CellEditor cellEditor = null;
			// The cell under edit is committed first, so that its typed text is read below rather
			// than the old value.
			if (i == row && colIndex == col) {
				cellEditor = table.getCellEditor(i, colIndex);
				( (DefaultCellEditor) cellEditor).stopCellEditing();
			}
			param.put("n0", table.getValueAt(i, colIndex).toString());
			params.add(param);
		}

		return params;
	}

	/**
	 * テーブル上で選択されている項目を取得します。
	 *
	 * @return テーブル上で選択されている項目の Iterator
	 */
	public Iterator getSelectedItems() {
		int rows[] = table.getSelectedRows();
		List selection = new ArrayList();
		int columnIndex = getColumnIndex(table, "Name");
		for (int i = 0; i < rows.length; i++) {
			selection.add(table.getValueAt(rows[i], columnIndex));
		}
		return selection.iterator();
	}

	/**
	 * Same lookup as the other panels' loadClass: a missing class surfaces as
	 * NoClassDefFoundError.
	 */
	public static Class loadClass(String s)
	{
		try {
			return Class.forName("unnamed." + s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
