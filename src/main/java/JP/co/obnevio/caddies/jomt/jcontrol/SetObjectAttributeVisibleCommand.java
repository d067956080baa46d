/*
 * Shows or hides all slots of each selected object class presentation, and every one is set to the
 * opposite of the first one's value.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;

/**
 * オブジェクトのスロットの表示を切り替えるコマンド
 */
public class SetObjectAttributeVisibleCommand extends SwitchCommand<ObjectClassPresentation> {

	public SetObjectAttributeVisibleCommand() {
		super(ObjectClassPresentation.class, ObjectClassPresentation::getAllAttributeVisibility, ObjectClassPresentation::setAllAttributeVisibility);
	}
}
