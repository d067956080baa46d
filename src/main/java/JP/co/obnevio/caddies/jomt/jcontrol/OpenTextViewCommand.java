/*
 * Creates the workspace's text view only when none exists, so repeated runs leave an existing view
 * as it is.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ErrorReporter;
import unnamed.TextView;

/**
 * テキストビューを開くコマンド
 */
public class OpenTextViewCommand extends Command {

	/**
	 * OpenTextViewCommandを実行
	 */
	public void execute() {
		try {
			if (AppContext.workspace.getTextView() != null) {
				return;
			}
			AppContext.workspace.setTextView(new TextView());
		} catch (Exception ex) {
			ErrorReporter.showError(ex);
		}
	}

}
