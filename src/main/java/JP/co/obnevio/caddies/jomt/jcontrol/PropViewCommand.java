package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.CompositePresentation;
import unnamed.DiagramPanelView;
import unnamed.Document;
import unnamed.ErrorReporter;

/**
 * プロパティビューのボタンのコマンド: runs its edit of the element that the property view shows
 * in one transaction, then the card shows the element anew.
 */
public abstract class PropViewCommand extends Command {

	/** The edit, on the card that shows the element. */
	protected abstract void edit(CompositePresentation card, Document doc);

	/** The card that the property view shows, or null. */
	static CompositePresentation shownCard() {
		DiagramPanelView view = AppContext.workspace.getDiagramPanelView();
		// Null without a diagram panel view.
		return view == null ? null : view.getContent().getSelectedPresentation();
	}

	public void execute() {
		CompositePresentation card = shownCard();
		if (card == null) {
			return;
		}
		Document doc = AppContext.projectManager.getCurrentProject().doc;
		try {
			doc.beginTransaction();
			// The subclass edit runs inside the transaction; a BadTransactionException is
			// reported, then aborted.
			edit(card, doc);
			doc.commitTransaction();
		} catch (BadTransactionException e) {
			ErrorReporter.report(e);
			doc.abortTransaction();
		}
		// Runs after commit or abort, so the card shows the document as the transaction left it.
		card.populate();
	}
}
