/*
 * Creates a class named Class as the base of the classifier role shown in the property view,
 * inside PropViewCommand's transaction, then opens the new class's property view.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.ClassBuilder;
import unnamed.Classifier2;
import unnamed.CompositePresentation;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.MessageEnd;
import unnamed.Namespace;

/**
 * 分類子ロールのベースになるクラスを新しく作ってプロパティビューを開くコマンド: the class is made
 * in the role's namespace.
 */
public class OpenNewClassifierPropertyViewCommand extends PropViewCommand {

	/**
	 * Set by edit only when the shown target is a MessageEnd; execute then opens its view.
	 */
	private Classifier2 created;

	protected void edit(CompositePresentation card, Document doc) {
		if (!(card.getTarget() instanceof MessageEnd)) {
			return;
		}
		MessageEnd role = (MessageEnd) card.getTarget();
		// A role with no namespace gets its class in the element named DefaultPackage.
		Namespace ns = role.getNamespace() != null ? role.getNamespace() : (Namespace) doc.getElementByName("DefaultPackage");
		created = new ClassBuilder(doc).createClass(ns, "Class"); //$NON-NLS-1$
		DocumentModel.recordChange(role);
		role.setBase(created);
		// The link goes both ways: the role points to its base, and the base points back to the
		// role.
		created.addBaseInv(role);
	}

	public void execute() {
		// The transaction and the card refresh run before the view opens.
		super.execute();
		if (created != null) {
			OpenPropertyViewCommand cmd = new OpenPropertyViewCommand();
			cmd.setPropertyView(created);
			runSubCommand(cmd);
		}
	}
}
