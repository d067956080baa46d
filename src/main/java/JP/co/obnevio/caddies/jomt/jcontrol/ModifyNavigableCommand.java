/*
 * Flips the navigability of one end of the association selected in the active editor. The end
 * chosen is the one nearest the popup point, judged against the line's two end points, and the
 * change happens inside one document transaction.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import unnamed.AppContext;
import unnamed.Association;
import unnamed.AssociationEnd2;
import unnamed.CollectionUtil;
import unnamed.Command;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.EditorPane;
import unnamed.ErrorReporter;

/**
 * 誘導可能性を切り替えるコマンド: the end of the selected association nearest the popup point, as
 * the aggregation items choose it.
 */
public class ModifyNavigableCommand extends Command {

	public void execute() {
		EditorPane editor = AppContext.workspace.getActiveEditor();
		UPresentation[] selected = editor == null ? new UPresentation[0] : editor.getSelectedPresentations();
		// Only a binary relation presentation that shows an association qualifies; anything else,
		// or no editor or selection, does nothing.
		if (selected.length == 0 || !(selected[0] instanceof BinaryRelationPresentation)
			|| !(selected[0].getModel() instanceof Association)) {
			return;
		}
		BinaryRelationPresentation rel = (BinaryRelationPresentation) selected[0];
		AssociationEnd2 end = CollectionUtil.findNearestEnd((Association) rel.getModel(), editor.getPopupPoint(),
			rel.getSourceEndPnt(), rel.getTargetEndPnt());
		Document doc = AppContext.projectManager.getCurrentProject().doc;
		try {
			doc.beginTransaction();
			// The end is recorded before it changes so the transaction tracks its change.
			DocumentModel.recordChange(end);
			// Running the command again on the same end switches it back.
			end.setNavigable(!end.isNavigable());
			doc.commitTransaction();
		} catch (BadTransactionException e) {
			ErrorReporter.report(e);
			doc.abortTransaction();
		}
	}
}
