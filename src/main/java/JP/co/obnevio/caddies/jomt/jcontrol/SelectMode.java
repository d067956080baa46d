package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import unnamed.CommandEvent;
import unnamed.DiagramPresentationBase;
import unnamed.EditField;
import unnamed.ElementPresenter;
import unnamed.Figure;
import unnamed.NodePresentation;

/**
 * 選択図要素を操作するモード: with the left button, a drag of the one selected figure moves it, a
 * drag of a point of the selected relation moves that point (a press on a segment adds a bend
 * point there) or joins its end to the figure it is dropped on, and a double click on a name
 * edits it in place.
 */
public class SelectMode extends DiagramMode {

	/** How near a point of a relation a press grabs it, in pixels. */
	private static final int GRAB = 5;

	private JomtPresentation moving; //移動する図要素
	private BinaryRelationPresentation relation; //点を移動する関係
	private Pnt2d[] points; //関係の全ての点、つかんだ点を含む
	private int grabbed; //つかんだ点の位置
	private Pnt2d startPoint; //押下位置の図座標
	private NodePresentation feedback; //移動先の矩形

	public void mousePressed(MouseEvent e) {
		// Only the left button starts a drag. A press that is part of a double click is left to
		// mouseClicked.
		if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() > 1) {
			return;
		}
		// The selection is made by the modes before this one.
		List selected = pane.getSelectedElements();
		List hits = pickFigures(e, DiagramPresentationBase.FLAG_BIT_0, true);
		// A drag starts only when exactly one element is selected and the first figure hit is that
		// one.
		if (selected.size() != 1 || hits.isEmpty() || hits.get(0) != selected.get(0)) {
			return;
		}
		ElementPresenter presenter = ((Figure) selected.get(0)).getPresenter();
		UPresentation p = presenter == null ? null : presenter.getPresentation();
		startPoint = toModel(e);
		if (p instanceof BinaryRelationPresentation) {
			relation = (BinaryRelationPresentation) p;
			points = relation.getOuterPoints();
			// GRAB is in pixels. Dividing by the scale gives the grab distance in diagram units.
			// This may also put a new bend point into points.
			grabbed = grab(points, startPoint, GRAB / editor.getTransform().getScale());
			// A 6 by 6 square centred on the press point.
			feedback = new NodePresentation(startPoint.x - 3, startPoint.y - 3, 6, 6);
		} else if (p instanceof RectPresentation) {
			moving = (JomtPresentation) p;
			feedback = new NodePresentation(((RectPresentation) p).getRect());
		} else {
			return;
		}
		feedback.setStyle(3);
		feedback.setLayer(2);
		figureLayer.addFigure(feedback);
		e.consume();
	}

	/**
	 * The index of the point near p, else a new bend point is put on the segment that p lies on
	 * and its index given.
	 */
	private int grab(Pnt2d[] all, Pnt2d p, double near) {
		// Each point, the ends included, is tested before any segment. The test is a square of
		// half-side near around the point, not a circle.
		for (int i = 0; i < all.length; i++) {
			if (Math.abs(all[i].x - p.x) <= near && Math.abs(all[i].y - p.y) <= near) {
				return i;
			}
		}
		// With fewer than two points no segment is tested, and the new point goes in at index 1.
		int segment = 0;
		double best = Double.MAX_VALUE;
		for (int i = 0; i + 1 < all.length; i++) {
			double d = java.awt.geom.Line2D.ptSegDist(all[i].x, all[i].y, all[i + 1].x, all[i + 1].y, p.x, p.y);
			if (d < best) {
				best = d;
				segment = i;
			}
		}
		// With four points and segment 1 nearest: more is a0, a1, p, a2, a3, and the index
		// returned is 2. The field points is replaced, so later indices refer to the longer array.
		Pnt2d[] more = new Pnt2d[all.length + 1];
		System.arraycopy(all, 0, more, 0, segment + 1);
		more[segment + 1] = p;
		System.arraycopy(all, segment + 1, more, segment + 2, all.length - segment - 1);
		points = more;
		return segment + 1;
	}

	public void mouseDragged(MouseEvent e) {
		// A null feedback means the press did not start a drag here.
		if (feedback == null || !SwingUtilities.isLeftMouseButton(e)) {
			return;
		}
		Pnt2d at = toModel(e);
		if (moving != null) {
			RectPresentation r = (RectPresentation) moving;
			// The rectangle follows the mouse by the offset from the press point. The model is not
			// changed until release.
			feedback.setLocation(r.getLocation().x + at.x - startPoint.x, r.getLocation().y + at.y - startPoint.y);
		} else {
			// Keeps the 6 by 6 square centred on the mouse.
			feedback.setLocation(at.x - 3, at.y - 3);
		}
		pane.paintNow();
		pane.repaintFigures();
		e.consume();
	}

	public void mouseReleased(MouseEvent e) {
		if (feedback == null) {
			return;
		}
		// The feedback is taken off the layer before any command is sent.
		figureLayer.removeFigure(feedback);
		feedback = null;
		Pnt2d at = toModel(e);
		// A release on the press point changes nothing. A bend point added by grab() then stays
		// only in the local array.
		if (at.x != startPoint.x || at.y != startPoint.y) {
			if (moving != null) {
				MoveCommand cmd = new MoveCommand();
				cmd.setTargets(new UPresentation[] {moving});
				cmd.setDelta(new Vec2d(at.x - startPoint.x, at.y - startPoint.y));
				// The figure moves by the whole drag distance in diagram units.
				dispatch(new CommandEvent(e.getSource(), e.getID(), "Move", cmd, e.getModifiers())); //$NON-NLS-1$
			} else {
				movePoint(e, at);
			}
		}
		// Cleared so the next press starts fresh. points and grabbed are set anew on each press.
		moving = null;
		relation = null;
		pane.repaint();
		e.consume();
	}

	/**
	 * A bend point goes where it is dropped; an end dropped on another figure joins the relation
	 * to it, on the edge of that figure.
	 */
	private void movePoint(MouseEvent e, Pnt2d at) {
		// Index 0 is the source end and the last index is the target end. points may include a
		// bend point that grab() just added.
		boolean source = grabbed == 0;
		boolean end = source || grabbed == points.length - 1;
		JomtPresentation other = null;
		if (end) {
			List hits = pane.findFigures(getEventRectangle(e), DiagramPresentationBase.FLAG_BIT_2, false);
			// Hits are scanned from the last to the first, and the first RectPresentation found is
			// taken.
			for (int i = hits.size() - 1; i >= 0 && other == null; i--) {
				ElementPresenter p = ((Figure) hits.get(i)).getPresenter();
				if (p != null && p.getPresentation() instanceof RectPresentation) {
					other = (JomtPresentation) p.getPresentation();
				}
			}
			// An end dropped on nothing, on a figure that is not a rectangle, or on the
			// presentation it already joins leaves the relation as it was.
			if (other == null || other == (source ? relation.getSourcePresentation() : relation.getTargetPresentation())) {
				return;
			}
			// The end goes on the outline of the new figure, toward the neighbouring point of the
			// route.
			at = BinaryRelationPresentation.outline(((RectPresentation) other).getRect(), points[source ? 1 : points.length - 2]);
		}
		points[grabbed] = at;
		// Bends leave out the two ends. With 4 points, bends is points[1] and points[2].
		Pnt2d[] bends = new Pnt2d[points.length - 2];
		System.arraycopy(points, 1, bends, 0, bends.length);
		Pnt2d first = points[0];
		Pnt2d last = points[points.length - 1];
		// A generalization in a shared group goes through ModSharedPntsCommand. Its bundled point
		// stays when an end moves and takes the dropped point when a bend moves.
		if (relation instanceof GeneralizationPresentation
			&& ((GeneralizationPresentation) relation).getSharedGroup() != null) {
			GeneralizationPresentation g = (GeneralizationPresentation) relation;
			ModSharedPntsCommand cmd = new ModSharedPntsCommand();
			cmd.setGeneralization(g);
			cmd.setSourceEnd(first.x, first.y);
			cmd.setTargetEnd(last.x, last.y);
			cmd.setBundledPoint(end ? g.getSharedGroup().getBundledPoint() : at);
			// The end is rejoined only to a ClassifierPresentation. For any other figure only the
			// end coordinates are sent.
			if (end && other instanceof ClassifierPresentation) {
				if (source) {
					cmd.setSourcePresentation((ClassifierPresentation) other);
				} else {
					cmd.setTargetPresentation((ClassifierPresentation) other);
				}
			}
			dispatch(new CommandEvent(e.getSource(), e.getID(), "ModSharedPnts", cmd, e.getModifiers())); //$NON-NLS-1$
			return;
		}
		ModRelationPntsCommand cmd = new ModRelationPntsCommand();
		cmd.setRelation(relation);
		cmd.setSourceEnd(first.x, first.y);
		cmd.setTargetEnd(last.x, last.y);
		// The bend points are sent only when a bend moved. An end move sends the new ends and the
		// presentation joined.
		if (!end) {
			cmd.setPoints(bends);
		} else if (source) {
			cmd.setSourcePresentation(other);
		} else {
			cmd.setTargetPresentation(other);
		}
		dispatch(new CommandEvent(e.getSource(), e.getID(), "ModRelationPnts", cmd, e.getModifiers())); //$NON-NLS-1$
	}

	/** A double click on a name opens its edit field over it. */
	public void mouseClicked(MouseEvent e) {
		// Only the second click of a left double click opens the edit field.
		if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 2) {
			return;
		}
		EditField text = findText(pane.getFigures(), toModel(e));
		if (text != null) {
			editor.startEditing(text);
			e.consume();
		}
	}
}
