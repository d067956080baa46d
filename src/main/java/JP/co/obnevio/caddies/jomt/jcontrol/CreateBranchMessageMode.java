package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation;
import JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UMessageImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.UActionImp;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import unnamed.AppContext;
import unnamed.Diagram;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.EditorPane;
import unnamed.ErrorReporter;
import unnamed.Interaction;
import unnamed.Message;
import unnamed.MessageEnd;

/**
 * 分岐メッセージ作成モード: the next left click on a lifeline adds a branch of the message that was
 * selected, from the same sender and the same point, to that lifeline, in one change. Escape, or
 * a click on no lifeline, leaves the mode without a message.
 */
public class CreateBranchMessageMode extends DiagramMode {

	private static final KeyStroke ESCAPE = KeyStroke.getKeyStroke("ESCAPE"); //$NON-NLS-1$

	private final MessagePresentation selected; //分岐元のメッセージ

	public CreateBranchMessageMode(MessagePresentation selected) {
		this.selected = selected;
	}

	public void install(EditorPane e) {
		super.install(e);
		// WHEN_IN_FOCUSED_WINDOW lets Escape work while focus is anywhere in the window, not only
		// on the canvas.
		pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE, "leaveBranchMode"); //$NON-NLS-1$
		pane.getActionMap().put("leaveBranchMode", new AbstractAction() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent event) {
				leave();
			}
		});
	}

	public void uninstall() {
		// Both bindings go, so Escape no longer reaches a mode that has been removed.
		pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ESCAPE);
		pane.getActionMap().remove("leaveBranchMode"); //$NON-NLS-1$
		super.uninstall();
	}

	/** Back to the editor's usual modes. */
	private void leave() {
		// Pops only while this mode is on top, so a second call, or Escape after the click, leaves
		// other modes in place.
		if (!editor.getModeStack().isEmpty() && editor.getModeStack().peek() == this) {
			editor.getModeStack().pop();
		}
	}

	public void mousePressed(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e)) {
			return;
		}
		// The mode is left before the lifeline is looked up, so a click on no lifeline ends it
		// too.
		leave();
		ClassifierRolePresentation lifeline = lifelineAt(toModel(e));
		if (lifeline != null) {
			addBranch(lifeline);
		}
		// The press is marked as handled, whether or not a branch was added.
		e.consume();
	}

	/** The classifier role whose head box or lifeline is at the point: its column, down to the lifeline's end. */
	private ClassifierRolePresentation lifelineAt(Pnt2d p) {
		// Only the diagram of the selected message is searched.
		List presentations = selected.getDiagram().getPresentations();
		for (int i = 0; i < presentations.size(); i++) {
			if (presentations.get(i) instanceof ClassifierRolePresentation) {
				ClassifierRolePresentation r = (ClassifierRolePresentation) presentations.get(i);
				// Inclusive on all four sides; where columns overlap, the first role in the
				// diagram's list wins.
				if (p.x >= r.getLocation().x && p.x <= r.getLocation().x + r.getWidth()
					&& p.y >= r.getLocation().y && p.y <= r.getLifelineMaxY()) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * A new message from the sender of the selected one, with its activator, predecessors and
	 * sequence number, leaving from the same point to a new activation on the lifeline, a little
	 * lower.
	 */
	private void addBranch(ClassifierRolePresentation lifeline) {
		// Needs a current project.
		Document doc = AppContext.projectManager.getCurrentProject().doc;
		Diagram d = selected.getDiagram();
		Message message = (Message) selected.getModel();
		Interaction interaction = message.getInteraction();
		// The selected message's source must be an activation, or the cast throws.
		ActivationPresentation from = (ActivationPresentation) selected.getSourcePresentation();
		Pnt2d start = selected.getSourceEndPnt();
		try {
			// Every element changed below is recorded after the transaction begins and before it
			// changes.
			doc.beginTransaction();
			DocumentModel.recordChange(d);
			DocumentModel.recordChange(interaction);
			DocumentModel.recordChange(from);
			DocumentModel.recordChange(lifeline);
			DocumentModel.recordChange(lifeline.getModel());
			UMessageImp branch = new UMessageImp();
			doc.addElement(branch);
			branch.setSender(message.getSender());
			branch.setReceiver((MessageEnd) lifeline.getModel());
			branch.setActivator(message.getActivator());
			// Each predecessor is recorded, then linked both ways to the branch.
			for (int i = 0; i < message.getPredecessors().size(); i++) {
				Message before = (Message) message.getPredecessors().get(i);
				DocumentModel.recordChange(before);
				branch.addPredecessor(before);
				before.addSuccessor(branch);
			}
			// The same index as the selected message, so the branch shares its sequence number.
			branch.setIndex(message.getIndex());
			UActionImp action = new UActionImp();
			action.setActionType(1);
			doc.addElement(action);
			action.setMessage(branch);
			branch.setAction(action);
			branch.setInteraction(interaction);
			interaction.addMessage(branch);

			MessagePresentation p = new MessagePresentation();
			p.setModel(branch);
			p.setDiagram(d);
			// The target activation starts 20 below the leaving point: a message leaving at y 100
			// arrives at 120.
			ActivationPresentation to = ActivationPresentation.on(lifeline, start.y + 20, d);
			p.setSourcePresentation(from);
			// The same source point as the selected message, so both leave from one spot.
			p.setSourceEnd(start.x, start.y);
			p.setTargetPresentation(to);
			from.addOutMessage(p);
			to.addIncomeMessage(p);
			d.addPresentation(p);
			doc.commitTransaction();
		} catch (BadTransactionException ex) {
			ErrorReporter.report(ex);
			doc.abortTransaction();
		}
	}
}
