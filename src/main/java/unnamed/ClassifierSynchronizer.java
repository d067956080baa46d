package unnamed;

import java.util.Iterator;

public class ClassifierSynchronizer extends ModelElementEditor {

    private Namespace owner;

    public ClassifierSynchronizer() {
        super();
    }

    public ClassifierSynchronizer(DocumentModel doc) {
        super(doc);
    }

    /**
     * owner changes only for a Namespace or null. Any other element still reaches the superclass
     * but leaves owner as it was.
     */
    public void setElement(ModelElement2 me) {
        if (me instanceof Namespace || me == null) {
            this.owner = (Namespace) me;
        }
        super.setElement(me);
    }

    /**
     * Adds an element to a namespace.
     * 
     * @param me_
     *            the namespace
     * @param added_
     *            the element to add
     */
    public void addElement(Namespace me_, ModelElement added_) {
        super.addElement(me_, added_);
        if (added_ instanceof Element) {
            Package pkg = findPackage(added_);
            // Each generalization is cast to Association2 and its presenter to GeneralizationEdit. Any
            // other kind throws ClassCastException.
            Iterator assocs = ((Element) added_).getGeneralizations().iterator();
            while (assocs.hasNext()) {
                Association2 assoc = (Association2) assocs.next();
                GeneralizationEdit handler = (GeneralizationEdit) ModelElementFactory.getPresenter(assoc);
                handler.addElement(pkg, assoc);
            }
        }
    }

    /**
     * Synchronizes the model element.
     */
    public void synchronize() {
        ModelElementFactory.setContext(document);
        Object[] elements;

        DocumentModel.validate(owner);

        Namespace namespace = owner;
        NamedElementBuilder handler = null;
        // Works on a copy of the ownerships.
        elements = owner.getOwnedElementOwnerships().toArray();
        for (int i = 0; i < elements.length; i++) {
            handler = ModelElementFactory.getPresenter(((NamespaceOwnership) elements[i]).getOwnedElement());
            if (handler != null) {
                handler.synchronize();
            }
        }

        // Presenters are shared per class, so a child's getPresenter call may rebind this
        // instance. The owner is restored before the superclass synchronizes.
        setElement((ModelElement2) namespace);

        super.synchronize();
    }

    public void reset() {
        super.reset();
    }

}
