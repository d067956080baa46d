/*
 * Flips the all-actions visibility of each selected state presentation, and every one takes the
 * negation of the first one's value.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.StatePresentation;

/**
 * 状態のアクションの表示を切り替えるコマンド
 */
public class SetActionVisibleCommand extends SwitchCommand<StatePresentation> {

	public SetActionVisibleCommand() {
		super(StatePresentation.class, StatePresentation::getAllActionVisibility, StatePresentation::setAllActionVisibility);
	}
}
