/*
 * Toggles return type display on each selected classifier presentation, and all of them get the
 * first one's negated flag.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;

/**
 * 戻り値の型の表示を切り替えるコマンド
 */
public class SetReturnTypeVisibleCommand extends SwitchCommand<ClassifierPresentation> {

	public SetReturnTypeVisibleCommand() {
		super(ClassifierPresentation.class, ClassifierPresentation::getReturnTypeVisibility, ClassifierPresentation::setReturnTypeVisibility);
	}
}
