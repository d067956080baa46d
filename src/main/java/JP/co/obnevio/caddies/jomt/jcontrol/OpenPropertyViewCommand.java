/*
 * Shows the workspace's property view, first refreshing the diagram panel view for the model
 * element if one was set. Nothing happens while the workspace is editing or when no property view
 * exists. A view that is already showing gets the refresh but is not shown again.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ErrorReporter;
import unnamed.ModelElement;
import unnamed.PropertyView;

/**
 * プロパティビューを表示するコマンド
 */
public class OpenPropertyViewCommand extends Command {

	/** プロパティビュー*/
	private ModelElement propertyView;

	/**
	 * プロパティビューを設定
	 * 
	 * @param propertyView プロパティビュー
	 */
	public void setPropertyView(ModelElement propertyView) {
		this.propertyView = propertyView;
	}

	/**
	 * OpenPropertyViewCommandを実行
	 */
	public void execute() {
		if (AppContext.workspace.isEditing()) {
			return;
		}

		try {
			PropertyView dialog = AppContext.workspace.getPropertyView();
			if (dialog == null) {
				return;
			}
			if (propertyView != null) {
				AppContext.workspace.getDiagramPanelView().refresh(propertyView);
			}
			if (dialog.isShowing()) {
				return;
			}
			dialog.show();
		} catch (Exception ex) {
			ErrorReporter.showError(ex);
		}
	}
}
