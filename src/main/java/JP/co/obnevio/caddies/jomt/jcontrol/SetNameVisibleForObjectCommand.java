/*
 * Toggles name visibility on each selected object presentation, and all of them get the opposite
 * of the first one's current value.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ObjectPresentation;

/**
 * 分類子ロール名の表示を切り替えるコマンド
 */
public class SetNameVisibleForObjectCommand extends SwitchCommand<ObjectPresentation> {

	public SetNameVisibleForObjectCommand() {
		super(ObjectPresentation.class, ObjectPresentation::getNameVisibility, ObjectPresentation::setNameVisibility);
	}
}
