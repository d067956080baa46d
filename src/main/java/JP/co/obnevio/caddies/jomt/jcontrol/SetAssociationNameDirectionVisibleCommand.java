/*
 * Toggles whether each selected association shows its name direction, and all of them get the
 * opposite of the first one's current setting.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.AssociationPresentation;

/**
 * 関連名の向きの表示を切り替えるコマンド
 */
public class SetAssociationNameDirectionVisibleCommand extends SwitchCommand<AssociationPresentation> {

	public SetAssociationNameDirectionVisibleCommand() {
		super(AssociationPresentation.class, AssociationPresentation::getNameDirectionVisible, AssociationPresentation::setNameDirectionVisible);
	}
}
