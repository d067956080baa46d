/*
 * Keeps the open project in one shared instance; it starts with none, so getCurrentProject returns
 * null until setProject is called.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

/** Holds the project that is open. */
public class ProjectManager {

    public static ProjectManager instance = new ProjectManager();

    private Project project = null;

    public Project getCurrentProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
