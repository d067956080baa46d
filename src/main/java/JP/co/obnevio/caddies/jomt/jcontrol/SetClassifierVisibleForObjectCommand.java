/*
 * Toggles display of the class name on each selected object class presentation, and all of them
 * take the first one's negated flag.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;

/**
 * オブジェクトのクラス名の表示を切り替えるコマンド
 */
public class SetClassifierVisibleForObjectCommand extends SwitchCommand<ObjectClassPresentation> {

	public SetClassifierVisibleForObjectCommand() {
		super(ObjectClassPresentation.class, ObjectClassPresentation::getClassifierVisibility, ObjectClassPresentation::setClassifierVisibility);
	}
}
