/*
 * Deletes each dependency selected in the property view's dependency panel, all within
 * PropViewCommand's single transaction.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import java.util.Iterator;

import unnamed.CompositePresentation;
import unnamed.Dependency;
import unnamed.DependencyPanel;
import unnamed.DisplayName;
import unnamed.Document;

/**
 * プロパティビューで選択された依存を削除するコマンド
 */
public class DeleteDependencyFromPropViewCommand extends PropViewCommand {

	protected void edit(CompositePresentation card, Document doc) {
		// Cards whose panel lists no dependencies leave the document unchanged.
		if (!(card.getPropertyPanel() instanceof DependencyPanel)) {
			return;
		}
		for (Iterator i = ((DependencyPanel) card.getPropertyPanel()).getSelectedDependencies(); i.hasNext();) {
			Object dependency = i.next();
			// Selected items that are not dependencies are skipped; a DisplayName built on each
			// dependency does the deletion.
			if (dependency instanceof Dependency) {
				new DisplayName(doc, (Dependency) dependency).delete();
			}
		}
	}
}
