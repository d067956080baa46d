/*
 * Starts branch-message mode from the active editor's selection; the first selected presentation
 * must be a message that is not a return message.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.EditorPane;
import unnamed.ErrorReporter;

/**
 * 分岐メッセージ作成モードを開始するコマンド: the next left click on a lifeline adds a branch of
 * the selected message.
 */
public class CreateBranchMessageModeCommand extends Command {

	public void execute() {
		EditorPane editor = AppContext.workspace.getActiveEditor();
		// With no active editor, the selection counts as empty, so the command does nothing.
		UPresentation[] selected = editor == null ? new UPresentation[0] : editor.getSelectedPresentations();
		if (selected.length == 0 || !(selected[0] instanceof MessagePresentation)) {
			return;
		}
		MessagePresentation message = (MessagePresentation) selected[0];
		// Return messages can't be branched, so the user gets the ParentMessageInvalid warning
		// instead.
		if (message.isReturnMsgPresentation()) {
			ErrorReporter.showWarning(ErrorReporter.parentFrame, "ParentMessageInvalid");
			return;
		}
		// The pushed mode takes the editor's next left click on a lifeline.
		editor.getModeStack().push(new CreateBranchMessageMode(message));
	}
}
