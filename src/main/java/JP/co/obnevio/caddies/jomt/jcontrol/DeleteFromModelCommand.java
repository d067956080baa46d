/*
 * Removes one attribute or operation from the class selected in the active editor, picking it by
 * the command argument, through that feature's presenter inside a document transaction.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.List;

import unnamed.AppContext;
import unnamed.Classifier2;
import unnamed.Command;
import unnamed.Document;
import unnamed.EditorPane;
import unnamed.ErrorReporter;
import unnamed.ModelElement;
import unnamed.ModelElementFactory;

/**
 * モデルから属性・操作を削除するコマンド: the argument "attributeN" or "methodN" names the feature
 * of the selected class by its place in the class's attributes or operations.
 */
public class DeleteFromModelCommand extends Command {

	public void execute() {
		EditorPane editor = AppContext.workspace.getActiveEditor();
		String argument = getArgument();
		// Without an editor or an argument there is nothing to pick.
		if (editor == null || argument == null) {
			return;
		}
		UPresentation[] selected = editor.getSelectedPresentations();
		if (selected.length == 0 || !(selected[0].getModel() instanceof Classifier2)) {
			return;
		}
		Classifier2 cls = (Classifier2) selected[0].getModel();
		// Any argument that does not start with attribute is treated as naming an operation.
		boolean attribute = argument.startsWith("attribute"); //$NON-NLS-1$
		List features = attribute ? cls.getStructuralFeatures() : cls.getBehavioralFeatures();
		// The number follows the prefix, which is 9 letters or 6: attribute2 gives 2 and method0
		// gives 0; text that isn't a number makes parseInt throw NumberFormatException.
		int index = Integer.parseInt(argument.substring(attribute ? 9 : 6));
		// An index past the end of the list leaves the model unchanged.
		if (index >= features.size()) {
			return;
		}
		Document doc = AppContext.projectManager.getCurrentProject().doc;
		try {
			doc.beginTransaction();
			// The factory is pointed at this document before it looks up the feature's presenter.
			ModelElementFactory.setContext(doc);
			ModelElementFactory.getPresenter((ModelElement) features.get(index)).remove();
			doc.commitTransaction();
		} catch (BadTransactionException e) {
			ErrorReporter.report(e);
			doc.abortTransaction();
		}
	}
}
