package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;

import unnamed.AppContext;
import unnamed.Attribute;
import unnamed.ClassBuilder;
import unnamed.Command;
import unnamed.CompositePresentation;
import unnamed.DiagramPanelView;
import unnamed.Document;
import unnamed.ErrorReporter;

/**
 * 属性をプロパティビューから編集するコマンド: runs its edit of the attribute that the property
 * view shows in one transaction.
 */
public abstract class EditAttributeFromPropViewCommand extends Command {

    protected abstract void moveDown(Attribute attr, ClassBuilder cb);

    public void execute() {
        DiagramPanelView view = AppContext.workspace.getDiagramPanelView();
        CompositePresentation card = view == null ? null : view.getContent().getSelectedPresentation();
        if (card == null || !(card.getTarget() instanceof Attribute)) {
            return;
        }
        Attribute attr = (Attribute) card.getTarget();
        Document doc = AppContext.projectManager.getCurrentProject().doc;
        try {
            doc.beginTransaction();
            moveDown(attr, new ClassBuilder(doc, attr.getOwner()));
            doc.commitTransaction();
        } catch (BadTransactionException e) {
            ErrorReporter.report(e);
            doc.abortTransaction();
        }
    }
}
