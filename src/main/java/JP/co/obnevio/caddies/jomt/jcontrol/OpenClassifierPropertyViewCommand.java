package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.AppContext;
import unnamed.BaseClassifierPanel;
import unnamed.Command;
import unnamed.CompositePresentation;
import unnamed.DiagramPanelView;

/**
 * 分類子ロールのベースに選ばれたクラスのプロパティビューを開くコマンド
 */
public class OpenClassifierPropertyViewCommand extends Command {

	public void execute() {
		DiagramPanelView view = AppContext.workspace.getDiagramPanelView();
		CompositePresentation card = view == null ? null : view.getContent().getSelectedPresentation();
		if (card != null && card.getPropertyPanel() instanceof BaseClassifierPanel
			&& ((BaseClassifierPanel) card.getPropertyPanel()).getSelectedClassifier() != null) {
			OpenPropertyViewCommand cmd = new OpenPropertyViewCommand();
			cmd.setPropertyView(((BaseClassifierPanel) card.getPropertyPanel()).getSelectedClassifier());
			runSubCommand(cmd);
		}
	}
}
