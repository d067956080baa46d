/*
 * Imports a legacy-format model file into a project and opens it. The constructor makes the given
 * project current, and execute reads it back from the project manager. execute then sets a jude
 * save path, creates a root package named Default Package, and parses the file inside a document
 * transaction. A parse failure aborts the transaction. On success the document is saved if it was
 * modified, the transaction is committed, properties are synced, undo history is cleared and the
 * project view is built.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.ElementParameterBuilder;
import unnamed.ErrorReporter;
import unnamed.Package;
import unnamed.ProjectParser;

/**
 * PTLファイルを開くコマンド
 */
public class OpenPtlCommand extends Command {

	/** ファイル */
	public File file;

	/**
	 * コンストラクタ
	 * 
	 * @param project プロジェクト
	 * @param file ファイル
	 */
	public OpenPtlCommand(Project project, File file) {
		this.file = file;
		// The project is made current here because execute does not hold its own reference; it
		// retrieves the project from the project manager.
		AppContext.projectManager.setProject(project);
	}

	/**
	 * OpenPtlCommandを実行
	 */
	public void execute() {
		try {
			BufferedInputStream inputStream;
			try {
				inputStream = new BufferedInputStream(new FileInputStream(file));
			} catch (FileNotFoundException ex) {
				ErrorReporter.showError(
					ErrorReporter.errorTitle,
					"tellOpenFail");//$NON-NLS-1$
				return;
			}

			Project project = AppContext.projectManager.getCurrentProject();
			String fileName = file.getAbsolutePath();

			// The last three characters of the path are replaced, so /work/model.mdl gets the save
			// path /work/model.jude.
			project
				.doc
				.setSavePath(
					fileName.substring(0, fileName.length() - 3) + "jude");

			AppContext.projectManager.setProject(project);
			AppContext.workspace.getMainFrame().setProject(project);

			// 例外が発生しても元に戻せるように記録を開始しておく。
			project.doc.beginTransaction();

			// デフォルトパッケージを作成する。
			ElementParameterBuilder builder =
				new ElementParameterBuilder(project.doc);
			Package pkg = builder.createRootPackage();
			builder.setName("Default Package");
			project.doc.addPackage("DefaultPackage", pkg);

			InputStreamReader reader = new InputStreamReader(inputStream);
			try {
				// The reader is closed in finally on both paths. A parse failure aborts the
				// transaction, which also rolls back the default package added above.
				new ProjectParser(reader).parse();
			} catch (Exception ex) {
				ex.printStackTrace();
				ErrorReporter.showError(
					ErrorReporter.errorTitle,
					"tellBadContent");//$NON-NLS-1$
				project.doc.abortTransaction();
				return;
			} finally {
				reader.close();
			}

			// Saving happens inside the transaction and only when the import marked the document
			// as modified; the commit follows either way.
			if (project.doc.isModified()) {
				project.doc.save();
			}
			project.doc.commitTransaction();

            project.syncProperty();
			// Undo history is cleared so the edits made by the import itself cannot be undone.
			project.clearAllUndoableEdit();

			CreateProjectViewCommand cmd = new CreateProjectViewCommand();
			cmd.setProject(project);
			runSubCommand(cmd);
			AppContext.workspace.getMainFrame().refreshView();

			// ドキュメントのプロジェクトを設定。
			AppContext.projectManager.setProject(
				project.doc.getProject());
			project.doc.setWorkspace(AppContext.workspace);

		} catch (Exception ex) {
			ErrorReporter.showError(ex);
		}
	}
}
