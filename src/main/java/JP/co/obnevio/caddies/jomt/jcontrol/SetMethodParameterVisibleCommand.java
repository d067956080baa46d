package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;

/**
 * 操作の引数の表示を切り替えるコマンド
 */
public class SetMethodParameterVisibleCommand extends SwitchCommand<ClassifierPresentation> {

	public SetMethodParameterVisibleCommand() {
		super(ClassifierPresentation.class, ClassifierPresentation::getParameterVisibility, ClassifierPresentation::setParameterVisibility);
	}
}
