/*
 * Toggles base visibility on each selected object presentation, and every one is set to the
 * opposite of the first one's value.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ObjectPresentation;

/**
 * 分類子ロールのベースの表示を切り替えるコマンド
 */
public class SetBaseVisibleForObjectCommand extends SwitchCommand<ObjectPresentation> {

	public SetBaseVisibleForObjectCommand() {
		super(ObjectPresentation.class, ObjectPresentation::getBaseVisibility, ObjectPresentation::setBaseVisibility);
	}
}
