/*
 * Writes the active diagram's presentations as text into the text view, and refuses use case
 * diagrams with a warning. The selected presentations are used, or all of the diagram's
 * presentations when nothing is selected. StringLists.collectNames turns their names into a result
 * whose first entry becomes the header and whose second becomes the body. The view is then
 * refreshed and its frame made visible.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.Arrays;
import java.util.List;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.EditorPane;
import unnamed.ErrorReporter;
import unnamed.NameRefresher;
import unnamed.StringLists;
import unnamed.TextView;

/**
 * アクティブ図内のアイテムをテキストで出力するコマンド
 */
public class OutputDgmInTextCommand extends Command {

	/**
	 * OutputDgmInTextCommandを実行
	 */
	public void execute() {
		try {
			EditorPane diagram = AppContext.workspace.getActiveEditor();
			if (diagram == null) {
				return;
			}

			// ユースケース図出力禁止。
			if (diagram.getDiagram().getDiagramType().equals(
				"UseCase Diagram")) {
				ErrorReporter.showWarning(
					ErrorReporter.errorTitle,
					"tellNotForUsecase");
				return;
			}

			TextView textView = AppContext.workspace.getTextView();
			if (textView == null) {
				// When the text view is missing, the OpenTextView command creates it and the view
				// is fetched again so the new instance receives the text.
				runCommand("OpenTextView");
				textView = AppContext.workspace.getTextView();
			}
			UPresentation[] presentations =
				diagram.getSelectedPresentations();
			if (presentations == null || presentations.length == 0) {
				List list = diagram.getDiagram().getPresentations();
				presentations = new UPresentation[list.size()];
				list.toArray(presentations);
			}
			// A diagram with no presentations and no selection ends here without changing the text
			// view.
			if (presentations == null || presentations.length == 0) {
				return;
			}

			List lists =
				NameRefresher.toList(presentations);
			String source[] =
				StringLists.collectNames(
					Arrays.asList(NameRefresher.toArray(lists)).listIterator());

			textView.setHeader(source[0]);
			textView.setBody(source[1]);
			textView.refresh();
			textView.getFrame().setVisible(true);
		} catch (Exception ex) {
			ErrorReporter.showError(ex);
		}
	}
}
