/*
 * Adds an extension point to the use case shown in the property view; PropViewCommand supplies the
 * transaction and the card refresh, and other targets are ignored.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.CompositePresentation;
import unnamed.Document;
import unnamed.ExtensionPointHandler;
import unnamed.UseCase;

/**
 * プロパティビューからユースケースに拡張点を追加するコマンド
 */
public class CreateExtensionPointFromPropViewCommand extends PropViewCommand {

	protected void edit(CompositePresentation card, Document doc) {
		if (card.getTarget() instanceof UseCase) {
			new ExtensionPointHandler(doc).createExtensionPoint((UseCase) card.getTarget());
		}
	}
}
