/*
 * Opens a project file into a Project and makes it the application's current project. When no file
 * was set, a file chooser opens in the remembered directory and asks for one. It defaults to the
 * jude filter and also offers an mdl filter, and the chosen folder is remembered. The file path is
 * then handed to the project's document and the project is registered with the project manager and
 * the main frame. Its properties are synced, and a CreateProjectViewCommand builds the view before
 * the main frame refreshes. Failures from these steps are reported through ErrorReporter.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadEntityException;
import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ErrorReporter;
import unnamed.ExtensionFileFilter;

/**
 * 非PTL形式でプロジェクトファイルを開くコマンド
 */
public class OpenPrjCommand extends Command {

	/**
	 * Project to load into. When setProject was never called, execute creates a new one here and
	 * keeps it, so a second execute on the same command reuses that project.
	 */
	private Project project = null;
	/**
	 * File to open. When it is null, execute asks the user with a file chooser and stores the
	 * choice here, so a later execute on the same command skips the dialog.
	 */
	private File file = null;

	/**
	 * プロジェクトを設定
	 * 
	 * @param project プロジェクト
	 */
	public void setProject(Project project) {
		this.project = project;
	}

	/**
	 * ファイルパスを設定
	 * 
	 * @param filePath ファイルパス
	 */
	public void setFilePath(String filePath) {
		setFile(new File(filePath));
	}

	/**
	 * ファイルを設定
	 *
	 * @param file ファイル
	 */
	public void setFile(File file) {
		this.file = file;
	}

	public void execute() {
		try {
			if (file == null) {
				String directory = AppContext.getCurrentDirectory();
				JFileChooser fc = new JFileChooser(directory);
				ExtensionFileFilter filter =
					new ExtensionFileFilter("jude", "Jude Project Files "); //$NON-NLS-1$

                fc.addChoosableFileFilter(
					new ExtensionFileFilter("mdl", " Rose Model Files ")); //$NON-NLS-1$
				fc.addChoosableFileFilter(filter);
				fc.setFileFilter(filter);

				// showOpenDialog returns 0 only when the user approves a file. Cancel or a dialog
				// error ends the command before any project state changes.
				if (fc.showOpenDialog(
					AppContext.workspace.getMainFrame().getWindow()) != 0) {
					return;
				}

				file = fc.getSelectedFile();
				AppContext.setCurrentDirectory(file.getAbsoluteFile().getParent());
			}
			// An unreadable path, such as a missing file or one without read permission, stops
			// here with the open-failure message before a project is created or registered.
			if (!file.canRead()) {
				ErrorReporter.showError(
					ErrorReporter.errorTitle,
					"tellOpenFail");//$NON-NLS-1$
				return;
			}
			if (project == null) {
				project = new Project();
			}
			project.doc.setParentWindow(
				AppContext.workspace.getMainFrame().getWindow());
			project.doc.setFilePath(file.getAbsolutePath());
			// The project is registered before the view is built so CreateProjectViewCommand and
			// the main frame treat it as current. After the view exists, the registration is
			// replaced with the document's own project.
			AppContext.projectManager.setProject(project);
			AppContext.workspace.getMainFrame().setProject(project);

            project.syncProperty();

			CreateProjectViewCommand cmd = new CreateProjectViewCommand();
			cmd.setProject(project);
			runSubCommand(cmd);
			AppContext.workspace.getMainFrame().refreshView();

			// ドキュメントのプロジェクトを設定。
			AppContext.projectManager.setProject(
				project.doc.getProject());
			project.doc.setWorkspace(AppContext.workspace);
			AppContext.instance.addRecentFile(file.getAbsolutePath());
		} catch (IOException ex) {
			// IOException shows the generic open-failure message and prints the stack trace. The
			// other exception types show their own details instead.
			ErrorReporter.showError(
				ErrorReporter.errorTitle,
				"tellOpenFail");//$NON-NLS-1$
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ErrorReporter.showError(ex);
		} catch (BadEntityException ex) {
			ErrorReporter.showError(ex);
		} catch (Exception ex) {
			ErrorReporter.showError(ex);
		}
	}
}
