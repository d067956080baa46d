/*
 * Opens the diagram described by the set view info in the workspace's editor pane; with no info
 * set, execute does nothing.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;

import unnamed.AppContext;
import unnamed.Command;

/**
 * ダイアグラムエディタを開くコマンド: the editor of the main window shows the diagram.
 */
public class OpenDiagramEditorCommand extends Command {

    private DiagramViewInfo info;

    /**
     * Callers set this before execute.
     */
    public void setDiagramViewInfo(DiagramViewInfo info) {
        this.info = info;
    }

    public void execute() {
        if (info != null) {
            AppContext.workspace.getEditorPane().openDiagram(info);
        }
    }
}
