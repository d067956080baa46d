/*
 * Toggles whether each selected use case draws its name inside the oval, and all of them take the
 * first one's negated value.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.UseCasePresentation;

/**
 * ユースケース名を楕円内に表示するかを切り替えるコマンド
 */
public class SetUseCaseNameInOvalCommand extends SwitchCommand<UseCasePresentation> {

	public SetUseCaseNameInOvalCommand() {
		super(UseCasePresentation.class, UseCasePresentation::isWithinOvalName, UseCasePresentation::setWithinOvalName);
	}
}
