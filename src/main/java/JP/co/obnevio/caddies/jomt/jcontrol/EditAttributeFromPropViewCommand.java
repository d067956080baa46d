package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.Attribute;
import unnamed.ClassBuilder;
import unnamed.CompositePresentation;
import unnamed.Document;

/**
 * 属性をプロパティビューから編集するコマンド: runs its edit of the attribute that the property
 * view shows in one transaction.
 */
public abstract class EditAttributeFromPropViewCommand extends PropViewCommand {

    /**
     * Subclasses edit here; the builder works on the attribute's owner in the document.
     */
    protected abstract void moveDown(Attribute attr, ClassBuilder cb);

    protected void edit(CompositePresentation card, Document doc) {
        // Any other target leaves the document unchanged.
        if (card.getTarget() instanceof Attribute) {
            Attribute attr = (Attribute) card.getTarget();
            moveDown(attr, new ClassBuilder(doc, attr.getOwner()));
        }
    }
}
