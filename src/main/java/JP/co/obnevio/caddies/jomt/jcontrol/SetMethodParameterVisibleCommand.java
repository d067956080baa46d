/*
 * Toggles parameter visibility across three presentation kinds that have no shared getter, so the
 * flag is read and written by checking which kind each presentation is.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessageCLPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation;

/**
 * 操作の引数の表示を切り替えるコマンド: a class's operation parameters, or a message's arguments.
 */
public class SetMethodParameterVisibleCommand extends SwitchCommand<JomtPresentation> {

	public SetMethodParameterVisibleCommand() {
		super(JomtPresentation.class, SetMethodParameterVisibleCommand::isVisible, SetMethodParameterVisibleCommand::setVisible);
	}

	/**
	 * Narrows the kind check to the three types that isVisible and setVisible handle, because any
	 * other JomtPresentation reaching them would fail the MessageCLPresentation cast.
	 */
	protected boolean accepts(Object p) {
		return p instanceof ClassifierPresentation || p instanceof MessagePresentation || p instanceof MessageCLPresentation;
	}

	/**
	 * Reads the flag of whichever of the three kinds p is, and is only reached for presentations
	 * that accepts lets through.
	 */
	private static boolean isVisible(JomtPresentation p) {
		return p instanceof ClassifierPresentation ? ((ClassifierPresentation) p).getParameterVisibility()
			: p instanceof MessagePresentation ? ((MessagePresentation) p).getParameterVisibility()
			: ((MessageCLPresentation) p).getParameterVisibility();
	}

	/**
	 * Writes the new value to the same getter's counterpart, using the same order of type checks
	 * as isVisible.
	 */
	private static void setVisible(JomtPresentation p, Boolean value) {
		if (p instanceof ClassifierPresentation) {
			((ClassifierPresentation) p).setParameterVisibility(value);
		} else if (p instanceof MessagePresentation) {
			((MessagePresentation) p).setParameterVisibility(value);
		} else {
			((MessageCLPresentation) p).setParameterVisibility(value);
		}
	}
}
