/*
 * Toggles attribute type display on each selected classifier presentation, and every one gets the
 * opposite of the first one's current value.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;

/**
 * 属性の型の表示を切り替えるコマンド
 */
public class SetAttributeTypeVisibleCommand extends SwitchCommand<ClassifierPresentation> {

	public SetAttributeTypeVisibleCommand() {
		super(ClassifierPresentation.class, ClassifierPresentation::getAttributeTypeVisibility, ClassifierPresentation::setAttributeTypeVisibility);
	}
}
