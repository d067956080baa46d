/*
 * Opens the property view of the classifier chosen in the shown card's base classifier panel, by
 * running an OpenPropertyViewCommand as a sub-command.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.BaseClassifierPanel;
import unnamed.Command;
import unnamed.CompositePresentation;

/**
 * 分類子ロールのベースに選ばれたクラスのプロパティビューを開くコマンド
 */
public class OpenClassifierPropertyViewCommand extends Command {

	public void execute() {
		CompositePresentation card = PropViewCommand.shownCard();
		// Nothing opens unless there is a shown card with a base classifier panel and a chosen
		// classifier.
		if (card != null && card.getPropertyPanel() instanceof BaseClassifierPanel
			&& ((BaseClassifierPanel) card.getPropertyPanel()).getSelectedClassifier() != null) {
			OpenPropertyViewCommand cmd = new OpenPropertyViewCommand();
			cmd.setPropertyView(((BaseClassifierPanel) card.getPropertyPanel()).getSelectedClassifier());
			runSubCommand(cmd);
		}
	}
}
