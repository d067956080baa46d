package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import unnamed.AppContext;
import unnamed.Command;

/**
 * プロジェクトビューを作成するコマンド: the main window shows the project's tree and browser.
 */
public class CreateProjectViewCommand extends Command {

    private Project project;

    public void setProject(Project project) {
        this.project = project;
    }

    public void execute() {
        // The project set before execute is passed as it is, null included.
        AppContext.workspace.getMainFrame().createProjectView(project);
    }
}
