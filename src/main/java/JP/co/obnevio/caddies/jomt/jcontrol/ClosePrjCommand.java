/*
 * Closes the current project: the element factory is reset, then the project manager and the main
 * window are both set to no project.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ModelElementFactory;

/**
 * プロジェクトを閉じるコマンド: its presenters and views are released.
 */
public class ClosePrjCommand extends Command {

    private Project project;

    public void setProject(Project project) {
        this.project = project;
    }

    public void execute() {
        // Only the project that is currently open is closed; a null project passes this check only
        // when no project is open.
        if (project != AppContext.projectManager.getCurrentProject()) {
            return;
        }
        ModelElementFactory.reset();
        AppContext.projectManager.setProject(null);
        AppContext.workspace.getMainFrame().setProject(null);
    }
}
