package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ErrorReporter;
import unnamed.ExtensionFileFilter;

/**
 * プロジェクトを保存するコマンド: a project that has no file yet asks for one.
 */
public class SavePrjSeqCommand extends Command {

    /** How the run of this command went, once it has run. */
    private Boolean saved = null;

    public void execute() {
        saved = Boolean.valueOf(saveProject());
    }

    /** Whether the project was saved: by this command's run if it has run, else it saves now. */
    public boolean save() {
        // After execute() this gives the stored result and does not save again. Before it, each
        // call saves and returns that result without storing it.
        return saved != null ? saved.booleanValue() : saveProject();
    }

    private boolean saveProject() {
        Project project = AppContext.projectManager.getCurrentProject();
        if (project == null) {
            return false;
        }
        String path = project.doc.getSavePath();
        if (path == null) {
            JFileChooser fc = new JFileChooser(AppContext.getCurrentDirectory());
            fc.setFileFilter(new ExtensionFileFilter("jude", "Jude Project Files "));
            int answer = JOptionPane.NO_OPTION;
            // A file that exists is overwritten only if the user says so; No chooses again.
            while (answer == JOptionPane.NO_OPTION) {
                // A nonzero answer from the chooser (anything but approve) ends without saving.
                if (fc.showSaveDialog(AppContext.workspace.getMainFrame().getWindow()) != 0) {
                    return false;
                }
                File file = fc.getSelectedFile();
                // "report" becomes "report.jude" and "a.jude" stays as it is. The test is on the
                // name and is case-sensitive, so "A.JUDE" becomes "A.JUDE.jude".
                path = file.getName().endsWith(".jude") ? file.getAbsolutePath() : file.getAbsolutePath() + ".jude";
                answer = new File(path).exists()
                    ? ErrorReporter.askConfirm(ErrorReporter.errorTitle, "askOverwriteFile") : JOptionPane.YES_OPTION;
            }
            // Any answer to the overwrite question other than Yes or No ends the loop and stops
            // the save.
            if (answer != JOptionPane.YES_OPTION) {
                return false;
            }
            // The path is kept only once a file is settled, so a cancelled choice leaves the
            // project with no path.
            project.doc.setSavePath(path);
        }
        try {
            project.doc.save();
        } catch (IOException ex) {
            ErrorReporter.showError(ErrorReporter.errorTitle, "tellSaveFail");
            return false;
        }
        // Recent files and the view change only after a save that succeeded.
        AppContext.instance.addRecentFile(path);
        AppContext.workspace.getMainFrame().refreshView();
        return true;
    }
}
