package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import unnamed.AppContext;
import unnamed.Command;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.EditorPane;
import unnamed.ErrorReporter;

/**
 * 表示切替コマンド: flips one flag of the selected presentations of one kind, as a popup's check
 * item does, in one transaction; the first of them gives the new value to all. A box that
 * follows its text is sized anew.
 */
public class SwitchCommand<T> extends Command {

	private final Class<T> kind;
	private final Predicate<T> flag;
	private final BiConsumer<T, Boolean> setter;

	/**
	 * flag reads the current state, setter writes the new one, and kind picks the presentations to
	 * change.
	 */
	protected SwitchCommand(Class<T> kind, Predicate<T> flag, BiConsumer<T, Boolean> setter) {
		this.kind = kind;
		this.flag = flag;
		this.setter = setter;
	}

	/** Whether the switch applies to this presentation. */
	protected boolean accepts(Object p) {
		return kind.isInstance(p);
	}

	public void execute() {
		EditorPane editor = AppContext.workspace.getActiveEditor();
		// With no active editor the command does nothing.
		if (editor == null) {
			return;
		}
		UPresentation[] selected = editor.getSelectedPresentations();
		Document doc = AppContext.projectManager.getCurrentProject().doc;
		Boolean value = null;
		try {
			doc.beginTransaction();
			for (int i = 0; i < selected.length; i++) {
				if (accepts(selected[i])) {
					T p = kind.cast(selected[i]);
					// Only the first accepted presentation decides the value. If it shows the flag
					// and the second hides it, both end up hidden.
					value = value == null ? Boolean.valueOf(!flag.test(p)) : value;
					// Recorded before the setter runs, inside the transaction.
					DocumentModel.recordChange(p);
					setter.accept(p, value);
					// Resized after the flag changes so that the box fits the new text.
					if (p instanceof LabelPresentation && ((LabelPresentation) p).getAutoResize()) {
						((LabelPresentation) p).resize();
					}
				}
			}
			// With nothing accepted, an empty transaction is still committed.
			doc.commitTransaction();
		} catch (BadTransactionException e) {
			ErrorReporter.report(e);
			// Reported first, then the whole transaction is aborted, so no presentation keeps a
			// partial change.
			doc.abortTransaction();
		}
	}
}
