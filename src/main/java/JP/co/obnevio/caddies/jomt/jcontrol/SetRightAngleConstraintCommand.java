/*
 * Flips the right-angle flag of each selected binary relation. While the flag is on,
 * getOuterPoints inserts a corner wherever a segment is neither level nor plumb.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;

/**
 * 線を直角に曲げるかを切り替えるコマンド
 */
public class SetRightAngleConstraintCommand extends SwitchCommand<BinaryRelationPresentation> {

	public SetRightAngleConstraintCommand() {
		super(BinaryRelationPresentation.class, BinaryRelationPresentation::isRightAngleConstraint, BinaryRelationPresentation::setRightAngleConstraint);
	}
}
