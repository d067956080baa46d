/*
 * Deletes each extension point selected in the property view's extension point panel, all within
 * PropViewCommand's single transaction.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import java.util.Iterator;

import unnamed.CompositePresentation;
import unnamed.Document;
import unnamed.ExtensionPoint;
import unnamed.ExtensionPointHandler;
import unnamed.ExtensionPointPanel;
import unnamed.ModelElement2;

/**
 * プロパティビューで選択された拡張点を削除するコマンド
 */
public class DeleteExtensionPointFromPropViewCommand extends PropViewCommand {

	protected void edit(CompositePresentation card, Document doc) {
		// Other panels hold no extension points, so nothing changes.
		if (!(card.getPropertyPanel() instanceof ExtensionPointPanel)) {
			return;
		}
		for (Iterator i = ((ExtensionPointPanel) card.getPropertyPanel()).getSelectedItems(); i.hasNext();) {
			Object point = i.next();
			if (point instanceof ExtensionPoint) {
				// A new handler is made for each point and bound to it before delete, so each
				// delete call acts on that point.
				ExtensionPointHandler handler = new ExtensionPointHandler(doc);
				handler.setModelElement((ModelElement2) point);
				handler.delete();
			}
		}
	}
}
