/*
 * Moves state presentations by one vector and puts each moved state into the target composite
 * state, all in one document transaction, then refreshes the active editor's canvas. A target
 * whose state lies inside another target's state is skipped, because that outer state carries it;
 * the others are recorded, moved and, when a target state is set, taken from their old container
 * and added to it.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;

import java.util.Vector;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.CompositeState;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.ErrorReporter;
import unnamed.Region;
import unnamed.CompositeStateEdit;

/**
 * 状態移動コマンド: moves state presentations by a distance, and their states into the composite
 * state where they are dropped, in one transaction.
 */
public class MoveStateCommand extends Command {

    /**
     * The presentations to move; each must be a JomtPresentation.
     */
    private Vector targets = new Vector();
    /**
     * The composite state the drop lands in; while it is null, every state keeps its container.
     */
    private CompositeState targetState;
    private Pnt2d startPoint;
    private Vec2d delta = new Vec2d();

    public void setTargets(Vector targets) {
        this.targets = targets;
    }

    public void setTargetState(CompositeState state) {
        targetState = state;
    }

    public void setStartPoint(Pnt2d p) {
        startPoint = p;
    }

    public void setDelta(Vec2d delta) {
        this.delta = delta;
    }

    public void execute() {
        Document doc = AppContext.projectManager.getCurrentProject().doc;
        try {
            doc.beginTransaction();
            for (int i = 0; i < targets.size(); i++) {
                JomtPresentation p = (JomtPresentation) targets.get(i);
                if (insideTarget(p)) {
                    // A composite state among the targets moves what it holds with it.
                    continue;
                }
                DocumentModel.recordChange(p);
                p.move(delta);
                // Only Region models are moved into another state, and the target state is never
                // made a substate of itself.
                if (targetState != null && p.getModel() instanceof Region && p.getModel() != targetState) {
                    Region state = (Region) p.getModel();
                    // A state already in the target keeps its place; any other state leaves its
                    // old container first, so it is not held by both.
                    if (state.getContainer() != targetState) {
                        if (state.getContainer() != null) {
                            new CompositeStateEdit(doc, state.getContainer()).removeSubstate(state);
                        }
                        new CompositeStateEdit(doc, targetState).addSubstate(state);
                    }
                }
            }
            doc.commitTransaction();
        } catch (BadTransactionException e) {
            ErrorReporter.report(e);
            doc.abortTransaction();
        }
        // Runs after either a commit or an abort.
        AppContext.workspace.getActiveEditor().getCanvas().refresh();
        AppContext.workspace.getActiveEditor().getCanvas().repaint();
    }

    /** Whether the presentation's state lies inside the state of another target. */
    private boolean insideTarget(JomtPresentation p) {
        // Presentations whose model is not a Region are not skipped.
        if (!(p.getModel() instanceof Region)) {
            return false;
        }
        // Climbs from the state's own container upwards: for a nesting of target, then A, then the
        // state, c is A first and the target second, so the match comes at the second step.
        for (CompositeState c = ((Region) p.getModel()).getContainer(); c != null; c = c.getContainer()) {
            for (int i = 0; i < targets.size(); i++) {
                if (((JomtPresentation) targets.get(i)).getModel() == c) {
                    return true;
                }
            }
        }
        return false;
    }
}
