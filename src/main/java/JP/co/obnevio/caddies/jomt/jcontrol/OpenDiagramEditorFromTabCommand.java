/*
 * Opens an editor for the diagram selected in the main frame's element browser, with a new view
 * transform, by running OpenDiagramEditorCommand as a sub-command.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.Diagram;
import unnamed.ViewTransform;

/**
 * ダイアグラムタブで選択された図のダイアグラムエディタを開くコマンド
 */
public class OpenDiagramEditorFromTabCommand extends Command {

	/**
	 * OpenDiagramEditorFromTabCommandを実行
	 */
	public void execute() {
		Object selected = AppContext.mainFrame.getBrowserPane().getElementBrowser().getSelectedElement();
		// Selections that are not diagrams are ignored.
		if (selected instanceof Diagram) {
			OpenDiagramEditorCommand cmd = new OpenDiagramEditorCommand();
			cmd.setDiagramViewInfo(new DiagramViewInfo((Diagram) selected, new ViewTransform()));
			runSubCommand(cmd);
		}
	}
}
