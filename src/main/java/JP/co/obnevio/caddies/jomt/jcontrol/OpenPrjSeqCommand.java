/*
 * Runs the whole open sequence. It first offers to save a modified current project, then picks a
 * file if none was given, closes the current project and opens the file by its extension. Names
 * ending in jude go to OpenPrjCommand with a fresh Project, and mdl, ptl, cat and red go to
 * OpenPtlCommand. Any other name is retried with .jude appended. Sub-commands run through
 * runSubCommand, and any exception is shown through ErrorReporter.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.io.File;

import javax.swing.JFileChooser;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ErrorReporter;
import unnamed.ExtensionFileFilter;

/**
 * プロジェクトを開くコマンド(暗黙的なシーケンスを含む) 
 */
public class OpenPrjSeqCommand extends Command {

	/** ファイル */
	public File file;

	/**
	 * ファイルパスを設定
	 * 
	 * @param file ファイルパス
	 */
	public void setArgument(String file) {
		this.file = new File(file);
	}

	/**
	 * OpenPrjSeqCommandを実行
	 */
	public void execute() {
		try {
			Project project = AppContext.projectManager.getCurrentProject();
			// Only a modified current project triggers the prompt. Answer 0 saves first and answer
			// 2 cancels the whole open. Any other answer continues without saving.
			if (project != null && project.doc.isModified()) {
				int answer =
					ErrorReporter.askConfirm(
						ErrorReporter.errorTitle,
						"askSaveFile"); //$NON-NLS-1$
				if (answer == 0) {
					// Yes
					SavePrjSeqCommand cmd = new SavePrjSeqCommand();
					runSubCommand(cmd);
					// If saving fails, the open is abandoned so the unsaved project is neither
					// closed nor replaced.
					if (!cmd.save()) {
						// 保存失敗
						return;
					}
				} else if (answer == 2) {
					// Cancel
					return;
				}
			}

			if (file == null) {
				String directory = AppContext.getCurrentDirectory();
				JFileChooser fc = new JFileChooser(directory);
				ExtensionFileFilter filter = new ExtensionFileFilter(
						"jude", "Jude Project Files "); //$NON-NLS-1$

                fc.addChoosableFileFilter(new ExtensionFileFilter(
						"mdl", " Rose Model Files ")); //$NON-NLS-1$
				fc.addChoosableFileFilter(filter);
				fc.setFileFilter(filter);

				// A non-zero result means the dialog was not approved, so the current project
				// stays open.
				if (fc.showOpenDialog(
						AppContext.workspace.getMainFrame().getWindow()) != 0) {
					return;
				}

				file = fc.getSelectedFile();
			}
            // The old project is closed only after a file has been chosen, so cancelling the
            // dialog or the save prompt leaves it untouched.
            if (project != null) {
				ClosePrjCommand cmd = new ClosePrjCommand();
                cmd.setProject(project);
                runSubCommand(cmd);
            }
			String fileName = file.getName();
			AppContext.setCurrentDirectory(file.getAbsoluteFile().getParent());
			// Matching compares the raw, case-sensitive end of the name without a dot, so
			// model.jude takes this branch and model.JUDE does not.
			if (fileName.endsWith("jude")) { //$NON-NLS-1$
				openFile(file);
			} else if (fileName.endsWith("mdl")   //$NON-NLS-1$
					|| fileName.endsWith("ptl")  //$NON-NLS-1$
					|| fileName.endsWith("cat")  //$NON-NLS-1$
					|| fileName.endsWith("red")) //$NON-NLS-1$
			{
				OpenPtlCommand cmd = new OpenPtlCommand(new Project(), file);
				runSubCommand(cmd);
				// opens legacy format.
			} else {
				// Example: choosing /work/model yields /work/model.jude, which opens only if it is
				// readable; otherwise tellBadContent is shown. The previous project has already
				// been closed at this point.
				File judeFile = new File(file.getAbsolutePath() + ".jude"); //$NON-NLS-1$
				if (judeFile.canRead()) {
					openFile(judeFile);
				} else {
					ErrorReporter.showError(ErrorReporter.errorTitle,
							"tellBadContent"); //$NON-NLS-1$
				}
			}
			return;
		} catch (Exception ex) {
			ErrorReporter.showError(ex);
		}
	}

	/**
	 * Each call uses a new OpenPrjCommand with a fresh Project, so nothing is carried over from
	 * the project that was just closed.
	 */
	private void openFile(File file) {
		Project project = new Project();
		OpenPrjCommand cmd = new OpenPrjCommand();
		cmd.setProject(project);
		cmd.setFile(file);
		runSubCommand(cmd);
	}
}
