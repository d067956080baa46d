/*
 * Toggles the initial-value display of attributes on each selected classifier presentation, and
 * all of them take the negation of the first one's flag.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;

/**
 * 属性の初期値の表示を切り替えるコマンド
 */
public class SetAttributeInitValueVisibleCommand extends SwitchCommand<ClassifierPresentation> {

	public SetAttributeInitValueVisibleCommand() {
		super(ClassifierPresentation.class, ClassifierPresentation::getAttributeInitValueVisibility, ClassifierPresentation::setAttributeInitValueVisibility);
	}
}
