/*
 * Drag mode that moves several selected figures together. A press on one of at least two selected
 * figures records the start point and shows a move rectangle around their rectangular bounds. Each
 * drag moves that rectangle by the step since the previous event and, on state machine diagrams,
 * highlights the composite state under the pointer. On release the total offset becomes a
 * MoveCommand, or a MoveStateCommand when dragging on a state machine diagram, dispatched as a
 * CommandEvent. All drag fields are then reset. The other handlers depend on fields set in
 * mousePressed and return while moveRect is null.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.StateVertexPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.SwimlanePresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import unnamed.ActivityDiagram;
import unnamed.CommandEvent;
import unnamed.CompositeState;
import unnamed.DiagramPresentationBase;
import unnamed.EditField;
import unnamed.ElementPresenter;
import unnamed.ActionFigure;
import unnamed.NodePresentation;
import unnamed.StateLookup;
import unnamed.State;
import unnamed.StateMachineDiagram;
import unnamed.ErrorReporter;

/**
 * 複数の図要素をまとめて移動するモード 
 */
public class PluralMoveMode extends DiagramMode {

	/**
	 * Compared with the release position to tell a plain click from a move.
	 */
	private Point pressPoint; //押下スクリーン座標
	/**
	 * The total offset on release is measured from this point, so the individual drag steps do not
	 * affect the final move.
	 */
	private Pnt2d startPoint; //押下位置の図座標
	/**
	 * Updated after each drag event so that each step moves the rectangle only by the change since
	 * the previous event.
	 */
	private Pnt2d lastPoint; //直前のドラッグ位置
	/**
	 * Non-null only between a qualifying press and the following release; mouseDragged and
	 * mouseReleased return early while it is null.
	 */
	private NodePresentation moveRect; //移動矩形
	/**
	 * Passed to the move rectangle through setOrigin, and each drag step adds its vector to it in
	 * place.
	 */
	private Pnt2d originPoint; //移動矩形の原点
	/**
	 * Selected figures taken at press time; every entry is cast to ActionFigure in the handlers
	 * below.
	 */
	private List movingItems; //移動アイテム

	/**
	 * Captured at press; release toggles its active flag off and on before redrawing.
	 */
	private EditField diagramState = null; //図状態
	/**
	 * Created once and reused across gestures. resetDragState collapses it to zero size rather
	 * than removing it from the layer.
	 */
	private NodePresentation feedbackRect; //移動先状態の強調矩形
	/**
	 * Last composite state found under the pointer. It is null outside state machine diagrams or
	 * when no state is hit.
	 */
	private CompositeState targetState = null; //移動先の状態

	/** 
	 * コンストラクタ 
	 */
	public PluralMoveMode() {

		// Starts at zero size. Style, layer and fill are set once here, so later setBounds calls
		// only change its position and size.
		this.feedbackRect = new NodePresentation(0.0, 0.0, 0.0, 0.0);
		this.feedbackRect.setStyle(3);
		this.feedbackRect.setLayer(2);
		this.feedbackRect.setFillMode(0);
	}

	/**
	 * マウスの押下時を処理
	 * @param mouseEvent マウス位置を表すイベント 
	 */
	public void mousePressed(MouseEvent mouseEvent) {

		// Double clicks and buttons other than the left one are ignored by this mode.
		if (mouseEvent.getClickCount() > 1) {
			return;
		}
		if (!SwingUtilities.isLeftMouseButton(mouseEvent)) {
			return;
		}

		this.diagramState = this.editorPane.getEditField();
		// Selection is updated at the press point first, so the count below reflects the selection
		// after this press.
		this.selectAt(mouseEvent, false);

		List selectedFigures =
			this.diagramPanel.getSelectedElements();
		// With fewer than two selected figures this is not a plural move, and the mode does
		// nothing.
		if (selectedFigures.size() < 2) {
			return;
		}

		List list =
			this.pickFigures(mouseEvent, DiagramPresentationBase.FLAG_BIT_2, false);

		if (list == null || list.isEmpty()) {
			return;
		}

		// The topmost picked figure must itself be selected. The loop leaves i equal to the list
		// size when it is not found, and the press is then ignored.
		ActionFigure figure = DiagramMode.pickTopmost(list);

		int i = 0;
		for (; i < selectedFigures.size(); ++i) {
			if (figure == selectedFigures.get(i)) {
				break;
			}
		}

		if (i == selectedFigures.size()) {
			return;
		}

		this.movingItems = selectedFigures;

		this.pressPoint = new Point(mouseEvent.getX(), mouseEvent.getY());
		double selectX = this.converter.toX(mouseEvent.getX());
		double selectY = this.converter.toY(mouseEvent.getY());

		this.startPoint = new Pnt2d(selectX, selectY);
		this.lastPoint = new Pnt2d(this.startPoint.x, this.startPoint.y);

		// Only RectPresentation items contribute to the bounds of the move rectangle.
		Rectangle2d moveSourceRect = computeBounds(this.movingItems);
		this.originPoint = new Pnt2d(moveSourceRect.x, moveSourceRect.y);
		this.moveRect = new NodePresentation(moveSourceRect);
		this.figureLayer.addFigure(moveRect);
		this.moveRect.setStyle(3);
		this.figureLayer.addFigure(this.feedbackRect);
		this.diagramPanel.paintNow();
		this.diagramPanel.repaintFigures();
		mouseEvent.consume();
	}

	/**
	 * マウスのリリース時を処理
	 * @param mouseEvent マウス位置を表すイベント 
	 */
	public void mouseReleased(MouseEvent mouseEvent) {

		if (mouseEvent.getClickCount() > 1) {
			return;
		}
		if (!SwingUtilities.isLeftMouseButton(mouseEvent)) {
			return;
		}
		// A release without a qualifying press does nothing.
		if (this.moveRect == null) {
			return;
		}

		double selectX = this.converter.toX(mouseEvent.getX());
		double selectY = this.converter.toY(mouseEvent.getY());

		// Total offset from the press. Example: pressing at (100, 50) and releasing at (130, 80)
		// gives (30, 30). If any ClassifierRolePresentation is in the set it becomes (30, 0), so
		// such groups move only horizontally.
		double deltaX = selectX - this.startPoint.x;
		double deltaY = selectY - this.startPoint.y;
		Vec2d vec = new Vec2d(deltaX, deltaY);
		if (containsClassifierRole()) {
			vec.y = 0;
		}

		Vector targets = new Vector(this.movingItems.size());

		// Lifelines, activations, messages and relations with a right-angle constraint are left
		// out of the targets, so this command does not move them directly.
		for (int i = 0; i < this.movingItems.size(); ++i) {
			ActionFigure paletteFigure =
				(ActionFigure) this.movingItems.get(i);
			ElementPresenter ele =
				paletteFigure.getPresenter();
			UPresentation target = ele.getPresentation();
			if (ele.getType() != null
				&& ele.getType().equals("lifeline")) {
				continue;
			}
			if (target instanceof ActivationPresentation) {
				continue;
			}
			if (target instanceof MessagePresentation) {
				continue;
			}
			if (target instanceof BinaryRelationPresentation
				&& ((BinaryRelationPresentation) target)
					.isRightAngleConstraint()) {
				continue;
			}

			targets.add(target);
		}

		UPresentation presentationList[] =
			new UPresentation[targets.size()];
		targets.toArray(presentationList);

		CommandEvent command;
		// A release on the exact press pixel dispatches nothing, but it still refreshes the edit
		// field and resets the drag state below.
		if ((this.pressPoint.x == mouseEvent.getX())
			&& (this.pressPoint.y == mouseEvent.getY())) {
			;
		} else {
			// The state-move path needs an actual drag on a state machine diagram. A swimlane in
			// the set, or a target state that canMoveTo rejects, shows a warning and refreshes the
			// panel without moving anything.
			if (this.dragging
				&& this.editorPane.getDiagram() instanceof StateMachineDiagram) {
				if (containsSwimlane(targets)) {
					ErrorReporter.showWarning(
						ErrorReporter.infoTitle,
						"MultiMoveWithSwimlane"); //$NON-NLS-1$
					this.diagramPanel.updateUI();
				} else if (!canMoveTo(targets, this.targetState)) {
					ErrorReporter.showWarning(
						ErrorReporter.infoTitle,
						"HistoryOrInitialExists"); //$NON-NLS-1$
					this.diagramPanel.updateUI();
				} else {
					MoveStateCommand moveCommand = new MoveStateCommand();
					moveCommand.setTargets(targets);
					moveCommand.setTargetState(this.targetState);
					// The state command receives the filtered target list and the release point,
					// whereas the plain move command below gets the array form.
					moveCommand.setStartPoint(new Pnt2d(selectX, selectY));

					moveCommand.setDelta(vec);
					command =
						new CommandEvent(
							mouseEvent.getSource(),
							mouseEvent.getID(),
							"MoveState", //$NON-NLS-1$
							moveCommand,
							mouseEvent.getModifiers());
					this.dispatch(command);
				}
			} else {
				MoveCommand moveCommand = new MoveCommand();
				moveCommand.setTargets(presentationList);

				moveCommand.setDelta(vec);
				command =
					new CommandEvent(
						mouseEvent.getSource(),
						mouseEvent.getID(),
						"Move", //$NON-NLS-1$
						moveCommand,
						mouseEvent.getModifiers());
				this.dispatch(command);
			}
			mouseEvent.consume();
		}
		if (this.diagramState != null) {
			this.diagramState.setActive(false);
			this.diagramState.setActive(true);
			this.diagramPanel.updateFigures();
			this.diagramPanel.repaint();
		}

		// Reset runs on every release that passed the early checks, including plain clicks.
		resetDragState();
	}

	/**
	 * マウスドラッグを処理
	 */
	public void mouseDragged(MouseEvent mouseEvent) {

		if (!SwingUtilities.isLeftMouseButton(mouseEvent)) {
			return;
		}
		if (this.moveRect == null) {
			return;
		}

		// mouseReleased checks this flag to decide whether to use the state-move path.
		this.dragging = true;

		double selectX = this.converter.toX(mouseEvent.getX());
		double selectY = this.converter.toY(mouseEvent.getY());

		// Unlike on release, every selected presentation is passed to the state lookup here,
		// including lifelines and messages.
		List eleList = new ArrayList();
		Vector targets = new Vector();
		for (int i = 0; i < this.movingItems.size(); ++i) {
			ActionFigure paletteFigure =
				(ActionFigure) this.movingItems.get(i);
			ElementPresenter ele =
				paletteFigure.getPresenter();
			UPresentation target = ele.getPresentation();
			targets.add(target);
		}

		eleList.addAll(targets);
		updateTargetState(eleList, selectX, selectY);

		// Step since the previous event. Example: lastPoint (130, 80) and a pointer at (135, 82)
		// move the rectangle by (5, 2). With the same classifier-role rule, the steps add up to
		// the total offset computed on release.
		Vec2d vec =
			new Vec2d(
				selectX - this.lastPoint.x,
				selectY - this.lastPoint.y);
		if (containsClassifierRole()) {
			vec.y = 0;
		}

		this.originPoint.add(vec);
		this.moveRect.setOrigin(this.originPoint);
		this.diagramPanel.paintNow();
		this.diagramPanel.repaintFigures();
		this.lastPoint.x = selectX;
		this.lastPoint.y = selectY;
		mouseEvent.consume();
	}

	/**
	 * Returns the union of the RectPresentation bounds, with the first such item seeding the min
	 * and max values. Without any rectangular item the result is a zero rectangle at (0, 0).
	 * Example: rectangles at (10, 20) sized 30x40 and at (50, 10) sized 20x20 give (10, 10, 60,
	 * 50).
	 */
	private Rectangle2d computeBounds(List eleList) {

		boolean first = true;
		double minX = 0;
		double minY = 0;
		double maxX = 0;
		double maxY = 0;

		for (int i = 0; i < eleList.size(); ++i) {
			ActionFigure paletteFigure = (ActionFigure) eleList.get(i);
			ElementPresenter ele =
				paletteFigure.getPresenter();
			UPresentation element = ele.getPresentation();
			if (element instanceof RectPresentation) {
				RectPresentation ele2d = (RectPresentation) element;
				Pnt2d location = ele2d.getLocation();
				double width = ele2d.getWidth();
				double height = ele2d.getHeight();
				if (first) {
					minX = location.x;
					minY = location.y;
					maxX = location.x + width;
					maxY = location.y + height;
					first = false;
				}
				minX = Math.min(minX, location.x);
				minY = Math.min(minY, location.y);
				maxX = Math.max(maxX, location.x + width);
				maxY = Math.max(maxY, location.y + height);
			}
		}
		return new Rectangle2d(minX, minY, maxX - minX, maxY - minY);
	}

	/**
	 * Clears the fields set at press, so moveRect becomes null and drags and releases are ignored
	 * until the next qualifying press. The feedback rectangle is only collapsed to zero size.
	 */
	private void resetDragState() {
		this.dragging = false;
		this.figureLayer.removeFigure(moveRect);
		this.startPoint = null;
		this.lastPoint = null;
		this.originPoint = null;
		this.moveRect = null;
		this.movingItems = null;
		this.targetState = null;
		this.feedbackRect.setBounds(0.0, 0.0, 0.0, 0.0);
	}

	/**
	 * Runs only on state machine diagrams. The highlight is recomputed when the found state
	 * differs from the last one or either of them is null. Finding no state or the machine's top
	 * state hides it. Any other state draws it over the bounds of that state's first presentation.
	 */
	private void updateTargetState(
		List eleList,
		double selectX,
		double selectY) {

		if (!(this.editorPane.getDiagram() instanceof StateMachineDiagram)) {
            return;
        }

        StateMachineDiagram diagram =
            (StateMachineDiagram) this.editorPane.getDiagram();
        State top = diagram.getStateMachine().getTop();

		CompositeState targetState =
			StateLookup.findStateAtInDiagram(
				diagram,
				eleList,
				new Pnt2d(selectX, selectY));
		if (this.targetState == null || targetState == null || !targetState.equals(this.targetState)) {
			this.targetState = targetState;

			if (targetState == null || targetState == top) {
				feedbackRect.setBounds(0.0, 0.0, 0.0, 0.0);
			} else {
				StateVertexPresentation target =
					(StateVertexPresentation) targetState.getPresentations().get(
						0);
				feedbackRect.setBounds(
				    target.getLocation().x,
					target.getLocation().y,
					target.getRect().width,
					target.getRect().height);
			}
		}
	}

	/**
	 * 遊泳レーンを含むかどうかをチェック
	 * @param targets リスト
	 * @return 遊泳レーンを含む場合、真
	 */
	public boolean containsSwimlane(List targets) {

		// Returns false on any diagram that is not an ActivityDiagram, even when a
		// SwimlanePresentation is among the targets.
		if (!(this.editorPane.getDiagram() instanceof ActivityDiagram)) {
			return false;
		}
		
		for (int i = 0; i < targets.size(); i++) {
			if (targets.get(i) instanceof SwimlanePresentation) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks the whole press-time selection, not the filtered targets, so one classifier role
	 * anywhere in it locks the vertical movement of the entire group.
	 */
	private boolean containsClassifierRole() {
		
		for (int i = 0; i < movingItems.size(); i++) {
			ActionFigure fig = (ActionFigure) movingItems.get(i);
			ElementPresenter ele = fig.getPresenter();
			if (ele.getPresentation() instanceof ClassifierRolePresentation) {
				return true;
			}
		}
		
		return false;
	}
}
