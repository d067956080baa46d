/*
 * Shows or hides the operation compartment of each selected classifier presentation, and every one
 * follows the first one's negated flag.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;

/**
 * 操作区画の表示を切り替えるコマンド
 */
public class SetMethodVisibleCommand extends SwitchCommand<ClassifierPresentation> {

	public SetMethodVisibleCommand() {
		super(ClassifierPresentation.class, ClassifierPresentation::getAllOperationVisibility, ClassifierPresentation::setAllOperationVisibility);
	}
}
