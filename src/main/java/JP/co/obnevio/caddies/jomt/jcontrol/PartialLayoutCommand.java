/*
 * Automatically lays out only the selected presentations of the active editor, then shifts them
 * toward the visible area. Relations whose two ends are not both in the set are dropped first. The
 * remaining items are arranged by PresentationLinker inside a document transaction. Each
 * JomtPresentation is then moved by the diagram coordinates of the point one third of the way
 * across and down the canvas. Auto-fit is switched off both when nothing is selected and after a
 * successful layout.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.CoordinateConverter;
import unnamed.DiagramPanel;
import unnamed.DocumentModel;
import unnamed.EditorPane;
import unnamed.ErrorReporter;
import unnamed.PresentationLinker;

/**
 * 選択された要素のみ自動レイアウトするコマンド 
 */
public class PartialLayoutCommand extends Command {

	/**
	 * Targets of the layout. When null, execute fills it from the active editor's selection, and
	 * pruneDanglingRelations then replaces it with the filtered array.
	 */
	protected UPresentation[] presentations = null;

	/**
	 * PartialLayoutCommandを実行
	 */
	public void execute() {
		try {
			DocumentModel doc = AppContext.projectManager.getCurrentProject().doc;
			if (presentations == null) {
				EditorPane editor = AppContext.workspace.getActiveEditor();
				if (editor == null)
					return;
				presentations = editor.getSelectedPresentations();
			}
			if (presentations == null || presentations.length == 0) {
				// 選択されていなかったら、何もしない。
				AppContext.layoutOptions.setAutoFit(false);
				return;
			}
			// Pruning runs before the layout, so a relation is laid out only together with both of
			// its endpoints.
			pruneDanglingRelations();
			try {
				doc.beginTransaction();

				PresentationLinker pl = new PresentationLinker(Arrays.asList(presentations));
				pl.arrangeNodes();
				pl.runLayout();
				pl.applyPresentations();

			// 選択されたものを図の表示領域内へずらす処理。
			EditorPane editor = AppContext.workspace.getActiveEditor();
			CoordinateConverter converter = editor.getConverter();
			DiagramPanel diagramPanel = editor.getCanvas();
			double paneWidth = diagramPanel.getWidth();
			double paneHeight = diagramPanel.getHeight();

			// Example: a 900 by 600 canvas gives the screen point (300, 200), which is converted
			// to diagram coordinates and used as the move vector for every JomtPresentation.
			double x0 = converter.toX((int) (paneWidth / 3));
			double y0 = converter.toY((int) (paneHeight / 3));
			Vec2d diff = new Vec2d(x0, y0);
				Vec2d delta = diff;
			for (int i = 0; i < presentations.length; i++) {
				if (presentations[i] instanceof JomtPresentation) {
					((JomtPresentation) presentations[i]).move(delta);
				}
			}
			doc.commitTransaction();
			AppContext.layoutOptions.setAutoFit(false);
			} catch (BadTransactionException ex) {
				ErrorReporter.showError(ex);
				doc.abortTransaction();
				return;
			}
		} catch (Exception ex) {
			ErrorReporter.showError(ex);
			DocumentModel.abortOpenTransaction();
			return;
		}
	}

	/**
	 * Keeps every presentation that is not a relation, and keeps a BinaryRelationPresentation only
	 * when its source and target are both in the array, preserving the order. Example: selecting
	 * A, B and a relation from A to C keeps A and B and drops the relation.
	 */
	private void pruneDanglingRelations() {
		if (presentations == null) {
			return;
		}

		List presentationList = Arrays.asList(presentations);
		List submitted = new ArrayList();
		for (int i = 0; i < presentations.length; i++) {
			UPresentation presentation = presentations[i];
			if (presentation instanceof BinaryRelationPresentation) {
				BinaryRelationPresentation relation =
					(BinaryRelationPresentation) presentation;
				if (presentationList.contains(relation.getSourcePresentation())
					&& presentationList.contains(
						relation.getTargetPresentation())) {
					submitted.add(presentation);
				}
			} else {
				submitted.add(presentation);
			}
		}
		presentations =
			(UPresentation[]) submitted.toArray(new UPresentation[submitted.size()]);
	}
}
