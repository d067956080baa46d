/*
 * Toggles object name visibility on each selected object class presentation, and all of them
 * follow the negation of the first one's flag.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;

/**
 * オブジェクト名の表示を切り替えるコマンド
 */
public class SetObjectNameVisibilityForObjectCommand extends SwitchCommand<ObjectClassPresentation> {

	public SetObjectNameVisibilityForObjectCommand() {
		super(ObjectClassPresentation.class, ObjectClassPresentation::getNameVisibility, ObjectClassPresentation::setNameVisibility);
	}
}
