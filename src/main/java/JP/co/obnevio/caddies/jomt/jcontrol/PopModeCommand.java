/*
 * Leaves the current edit mode by popping the active editor's mode stack. Any failure, including
 * having no active editor, is reported through ErrorReporter.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ErrorReporter;

/**
 * エディットモードを終了するコマンド 
 */
public class PopModeCommand extends Command {
	
	/**
	 * PopModeCommandを実行
	 */
	public void execute() {
		try {
			AppContext.workspace.getActiveEditor().getModeStack().pop();
		} catch (Exception ex) {
			ErrorReporter.showError(ex);
		}
	}
}
