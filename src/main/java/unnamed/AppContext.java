package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
 * The application: the one main window, project manager, settings and resources, reached
 * statically from everywhere. main starts it with a new empty project.
 */
public class AppContext {

    /**
     * All fields are static. A second AppContext would replace instance, resources and properties
     * for everyone.
     */
    public static AppContext instance;
    public static MainFrame workspace;
    public static MainFrame mainFrame;
    /**
     * projectManager and projectAccessor hold the same ProjectManager.instance, read when this
     * class is initialised.
     */
    public static ProjectManager projectManager = ProjectManager.instance;
    public static ProjectManager projectAccessor = ProjectManager.instance;
    public static JudeProperties properties;
    public static ProjectResources resources;
    public static LayoutDefaults layoutOptions = new LayoutDefaults();
    public static ViewManager dialogs = new ViewManager();

    /** Runs the filters that follow the application's changes, such as the recent files menu. */
    private final PropertyChangeDispatcher changes = new PropertyChangeDispatcher();

    /**
     * Starts as the directory the program was launched from.
     */
    private static String currentDirectory = System.getProperty("user.dir");

    /** How many recent files the File menu lists. */
    private static final int RECENT_FILES = 4;

    public static void main(String[] args) {
        // The window is built on the Swing event thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new AppContext().start();
            }
        });
    }

    public AppContext() {
        instance = this;
        resources = ProjectResources.getInstance();
        properties = new JudeProperties();
        // getBundle throws MissingResourceException if no bundle of that name is found.
        properties.setResourceBundle(ResourceBundle.getBundle(ResourceNames.getBundleName(), ErrorReporter.getLocale()));
    }

    /** Opens the main window with a new empty project. */
    public void start() {
        // From here on, workspace and mainFrame name the same window.
        mainFrame = workspace = new MainFrame();
        // Set before the project is made, so any error reported from here on has a parent window.
        ErrorReporter.parentFrame = mainFrame;
        Project project = newProject();
        projectManager.setProject(project);
        mainFrame.setProject(project);
        mainFrame.createProjectView(project);
        project.doc.setWorkspace(mainFrame);
        OpenRecentMenuUpdater recent = new OpenRecentMenuUpdater();
        // Follows the "recentFiles" events that addRecentFile sends. execute fills the menu once
        // at start.
        recent.configure(this, "recentFiles", null, null, null);
        changes.addListener(recent);
        recent.execute();
        mainFrame.setVisible(true);
    }

    /** A new project with its default package, which imports put classes without a package in. */
    public static Project newProject() {
        Project project = new Project();
        Package root = new ElementParameterBuilder(project.doc).createRootPackage();
        root.setNameString("Default Package");
        // setModified(false) comes last, so creating the default package does not count as an
        // unsaved change.
        project.doc.addPackage("DefaultPackage", root);
        project.doc.setModified(false);
        return project;
    }

    public MainFrame getMainFrame() {
        return mainFrame;
    }

    public EditorPane getEditor() {
        return mainFrame.getActiveEditor();
    }

    public Project getActiveProject() {
        return projectManager.getCurrentProject();
    }

    /** Brings the main window up to date. */
    public void update() {
        mainFrame.refreshView();
    }

    /** Ends the program; a modified project is saved first if the user wants, or the program goes on. */
    public void exit() {
        Project project = projectManager.getCurrentProject();
        if (project != null && project.doc.isModified()) {
            int answer = ErrorReporter.askConfirm(ErrorReporter.errorTitle, "askSaveFile");
            // Cancel, closing the dialog, or a save that fails all keep the program running. "No"
            // exits without saving.
            if (answer == javax.swing.JOptionPane.CANCEL_OPTION || answer == javax.swing.JOptionPane.CLOSED_OPTION
                || answer == javax.swing.JOptionPane.YES_OPTION
                && !new JP.co.obnevio.caddies.jomt.jcontrol.SavePrjSeqCommand().save()) {
                return;
            }
        }
        // Settings are written on every exit, whether or not the project was saved.
        properties.saveProperties();
        System.exit(0);
    }

    /** The files opened or saved last, the newest first. */
    public List getRecentFiles() {
        List files = new ArrayList();
        // Keys run from recent.file.0 to recent.file.3. Missing keys are skipped, so the list may
        // hold fewer than four files.
        for (int i = 0; i < RECENT_FILES; i++) {
            String file = properties.getProperty("recent.file." + i);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    /** Puts the file at the top of the recent files and writes the settings. */
    public void addRecentFile(String path) {
        List files = getRecentFiles();
        // Removing first keeps the path from being listed twice. [a, b, c, d] plus b gives [b, a,
        // c, d]. Plus e gives [e, a, b, c], and d is no longer stored.
        files.remove(path);
        files.add(0, path);
        for (int i = 0; i < RECENT_FILES; i++) {
            if (i < files.size()) {
                properties.setProperty("recent.file." + i, (String) files.get(i));
            } else {
                // Slots past the end of the list are cleared, so no older entry stays behind.
                properties.remove("recent.file." + i);
            }
        }
        properties.saveProperties();
        // Lets the recent files menu rebuild from the new list.
        changes.propertyChange(new PropertyChangeEvent(this, "recentFiles", null, files));
    }

    public static String getCurrentDirectory() {
        return currentDirectory;
    }

    public static void setCurrentDirectory(String dir) {
        currentDirectory = dir;
    }
}
