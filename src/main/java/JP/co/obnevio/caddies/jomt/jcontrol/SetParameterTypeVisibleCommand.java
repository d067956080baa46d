/*
 * Toggles parameter type display on each selected classifier presentation, and every one takes the
 * opposite of the first one's value.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;

/**
 * 引数の型の表示を切り替えるコマンド
 */
public class SetParameterTypeVisibleCommand extends SwitchCommand<ClassifierPresentation> {

	public SetParameterTypeVisibleCommand() {
		super(ClassifierPresentation.class, ClassifierPresentation::getParameterTypeVisibility, ClassifierPresentation::setParameterTypeVisibility);
	}
}
