/*
 * Shows or hides the attribute compartment of each selected classifier presentation, and all of
 * them follow the first one's negated flag.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;

/**
 * 属性区画の表示を切り替えるコマンド
 */
public class SetAttributeVisibleCommand extends SwitchCommand<ClassifierPresentation> {

	public SetAttributeVisibleCommand() {
		super(ClassifierPresentation.class, ClassifierPresentation::getAllAttributeVisibility, ClassifierPresentation::setAllAttributeVisibility);
	}
}
