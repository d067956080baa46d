/*
 * Opens the property view for the element selected in the workspace. When no element is cached
 * yet, the first selected object is used only if it is an ElementPresenter whose element is a
 * ModelElement; otherwise the command returns without doing anything. The element is then handed
 * to OpenPropertyViewCommand. Because it is stored in the field, later runs of the same command
 * reuse it and ignore the current selection.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ElementPresenter;
import unnamed.ErrorReporter;
import unnamed.ModelElement;
import unnamed.ModelElement2;

/**
 * プロジェクトからプロパティビューを開くコマンド
 */
public class OpenPropertyViewFromPrjCommand extends Command {

	/** プロパティビュー*/
	private ModelElement propertyView;

	/**
	 * OpenPropertyViewFromPrjCommandを実行
	 */
	public void execute() {
		try {
			if (this.propertyView == null) {
				Object[] selectedObjects =
					AppContext
						.workspace
						.getSelectionManager()
						.getSelectedObjects();
				if (selectedObjects == null || selectedObjects.length == 0) {
					return;
				}
				// Only the first selected object is considered; with several objects selected, the
				// rest are ignored.
				if (!(selectedObjects[0] instanceof ElementPresenter)) {
					return;
				}
				ElementPresenter treeEle = (ElementPresenter) selectedObjects[0];
				ModelElement2 model = treeEle.getElement();
				if (!(model instanceof ModelElement)) {
					return;
				}
				this.propertyView = (ModelElement) model;
			}
			OpenPropertyViewCommand cmd = new OpenPropertyViewCommand();
			cmd.setPropertyView(this.propertyView);
			runSubCommand(cmd);
		} catch (Exception ex) {
			ErrorReporter.showError(ex);
		}
	}
}
