/*
 * Toggles a label presentation's auto-resize setting by giving SwitchCommand the presentation
 * class, with getAutoResize and setAutoResize as the getter and setter of the switched value.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;

/**
 * 箱を文字に合わせるかを切り替えるコマンド
 */
public class ChangeAutoResizeModeCommand extends SwitchCommand<LabelPresentation> {

	public ChangeAutoResizeModeCommand() {
		super(LabelPresentation.class, LabelPresentation::getAutoResize, LabelPresentation::setAutoResize);
	}
}
