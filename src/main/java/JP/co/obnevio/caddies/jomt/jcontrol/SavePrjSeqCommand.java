package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ErrorReporter;
import unnamed.ExtensionFileFilter;

/**
 * プロジェクトを保存するコマンド: a project that has no file yet asks for one.
 */
public class SavePrjSeqCommand extends Command {

    public void execute() {
        save();
    }

    /** Saves the current project; false if it was not saved. */
    public boolean save() {
        Project project = AppContext.projectManager.getCurrentProject();
        if (project == null) {
            return false;
        }
        String path = project.doc.getSavePath();
        if (path == null) {
            JFileChooser fc = new JFileChooser(AppContext.getCurrentDirectory());
            fc.setFileFilter(new ExtensionFileFilter("jude", "Jude Project Files "));
            if (fc.showSaveDialog(AppContext.workspace.getMainFrame().getWindow()) != 0) {
                return false;
            }
            File file = fc.getSelectedFile();
            path = file.getName().endsWith(".jude") ? file.getAbsolutePath() : file.getAbsolutePath() + ".jude";
            project.doc.setSavePath(path);
        }
        try {
            project.doc.save();
        } catch (IOException ex) {
            ErrorReporter.showError(ErrorReporter.errorTitle, "tellSaveFail");
            return false;
        }
        AppContext.instance.addRecentFile(path);
        AppContext.workspace.getMainFrame().refreshView();
        return true;
    }
}
