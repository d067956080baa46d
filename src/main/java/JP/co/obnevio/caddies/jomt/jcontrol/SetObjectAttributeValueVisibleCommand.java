/*
 * Toggles the display of slot values on each selected object class presentation, and all of them
 * take the first one's negated flag.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;

/**
 * スロットの値の表示を切り替えるコマンド
 */
public class SetObjectAttributeValueVisibleCommand extends SwitchCommand<ObjectClassPresentation> {

	public SetObjectAttributeValueVisibleCommand() {
		super(ObjectClassPresentation.class, ObjectClassPresentation::getValueVisibility, ObjectClassPresentation::setValueVisibility);
	}
}
