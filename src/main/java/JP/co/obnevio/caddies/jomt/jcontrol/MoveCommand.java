/*
 * Moves the given presentations by one vector inside a single document transaction, places the
 * activations of moved lifeline objects again, then refreshes and repaints the active editor's
 * canvas. Callers set the targets and the delta before calling execute; the defaults are no
 * targets and a zero vector.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import unnamed.ActivationUpdater;
import unnamed.AppContext;
import unnamed.Command;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.ErrorReporter;

/**
 * 移動コマンド: moves presentations by a distance in one transaction.
 */
public class MoveCommand extends Command {

    /**
     * Empty by default, so execute with no targets commits an empty transaction.
     */
    private UPresentation[] targets = new UPresentation[0];
    /**
     * A zero vector until it is set; every target moves by this same delta.
     */
    private Vec2d delta = new Vec2d();

    public void setTargets(UPresentation[] targets) {
        this.targets = targets;
    }

    public void setDelta(Vec2d delta) {
        this.delta = delta;
    }

    public void execute() {
        Document doc = AppContext.projectManager.getCurrentProject().doc;
        try {
            doc.beginTransaction();
            for (int i = 0; i < targets.length; i++) {
                // Each target is recorded before it moves so the transaction holds its change;
                // every target must be a JomtPresentation for the move below.
                DocumentModel.recordChange(targets[i]);
                ((JomtPresentation) targets[i]).move(delta);
                if (targets[i] instanceof ClassifierRolePresentation) {
                    // A moved object's activations, and so its messages, go under its lifeline again.
                    ActivationUpdater.update((ClassifierRolePresentation) targets[i]);
                }
            }
            doc.commitTransaction();
        } catch (BadTransactionException e) {
            ErrorReporter.report(e);
            doc.abortTransaction();
        }
        // The refresh runs after either a commit or an abort, and needs an active editor.
        AppContext.workspace.getActiveEditor().getCanvas().refresh();
        AppContext.workspace.getActiveEditor().getCanvas().repaint();
    }
}
