/*
 * Builds the navigator's tab pane. A fixed structure tab holds the project view, and a diagram tab
 * holds an element browser that is rebuilt each time a project is set.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jcontrol.DiagramViewMode;
import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** The left of the main window: the project tree and the element browser. */
public class NavigatorPanel extends JPanel {

    private final ProjectView projectView = new ProjectView();
    private final JTabbedPane tabs = new JTabbedPane();
    private ElementBrowser browser = null;

    public NavigatorPanel() {
        super(new BorderLayout());
        tabs.addTab("Structure", projectView);
        add(tabs, BorderLayout.CENTER);
    }

    /** Shows this project, or none. */
    public void setProject(Project project) {
        projectView.setProject(project);
        // The old browser leaves the tabs first, so at most one diagram tab exists. A null project
        // leaves none.
        if (browser != null) {
            tabs.remove(browser);
            browser = null;
        }
        if (project != null) {
            browser = new ElementBrowser(project);
            // The mode is built around the browser and is not stored by this panel.
            new DiagramViewMode(browser);
            browser.reload();
            tabs.addTab("Diagram", browser);
        }
    }

    public ProjectView getProjectView() {
        return projectView;
    }

    public ElementBrowser getElementBrowser() {
        // Null until a non-null project is set, and null again after setProject(null).
        return browser;
    }
}
