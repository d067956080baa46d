package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UNamespaceOwnershipImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UUninterpreted;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import java.util.Hashtable;

/**
 * The presenter of a model element: it creates, changes, relinks and deletes one element of a
 * document inside the caller's transaction. ModelElementFactory hands out one presenter per
 * element kind, bound to the document and element at hand.
 */
public class NamedElementBuilder {

    /** The document; model and document are the same object. */
    protected DocumentModel model;
    protected DocumentModel document;
    protected ModelElement2 element;

    public NamedElementBuilder() {
    }

    public NamedElementBuilder(DocumentModel doc) {
        setDocument(doc);
    }

    public void setDocument(DocumentModel doc) {
        model = doc;
        document = doc;
    }

    public void setElement(ModelElement2 e) {
        setModelElement(e);
    }

    public void setModelElement(ModelElement2 e) {
        element = e;
        if (e != null) {
            loadFields();
        }
    }

    public ModelElement2 getElement() {
        return element;
    }

    /** Reads what the presenter needs of a newly bound element. */
    protected void loadFields() {
    }

    public void reset() {
    }

    public void release() {
        setElement(null);
    }

    /** Puts the element back into the document's store. */
    public void synchronize() {
        if (element != null) {
            document.addElement(element);
        }
    }

    public void setName(String name) {
        ModelElement me = (ModelElement) element;
        DocumentModel.recordChange(me);
        me.setNameString(name);
    }

    public String getName() {
        return ((ModelElement) element).getNameString();
    }

    /** The comment of the element is its definition. */
    public void setComment(String text) {
        ModelElement me = (ModelElement) element;
        DocumentModel.recordChange(me);
        me.setDefinition(text == null ? null : new UUninterpreted(text));
    }

    public void setVisibility(UVisibilityKind visibility) {
        DocumentModel.recordChange(element);
        ((Feature) element).setVisibility(visibility);
    }

    public void setOwnerScope(UScopeKind scope) {
        DocumentModel.recordChange(element);
        ((Feature) element).setOwnerScope(scope);
    }

    /** Makes the namespace own the element. */
    public void addElement(Namespace ns, ModelElement added) {
        DocumentModel.recordChange(ns);
        DocumentModel.recordChange(added);
        NamespaceOwnership ownership = new UNamespaceOwnershipImp();
        ownership.setNamespace(ns);
        ownership.setOwnedElement(added);
        ns.addOwnedElementOwnership(ownership);
        added.setNamespaceOwnership(ownership);
    }

    /** The package that holds the element, through its namespaces. */
    public Package findPackage(ModelElement me) {
        for (Namespace ns = me.getNamespace(); ns != null; ns = ns.getNamespace()) {
            if (ns instanceof Package) {
                return (Package) ns;
            }
        }
        return null;
    }

    /** Hook run first by delete: a link end leaves its link and instance. */
    public void removeLinkEnd() {
    }

    /** Removes the element from its namespace and from the document. */
    public void delete() {
        removeLinkEnd();
        ModelElement me = (ModelElement) element;
        DocumentModel.recordChange(me);
        NamespaceOwnership ownership = me.getNamespaceOwnership();
        if (ownership != null && ownership.getNamespace() != null) {
            DocumentModel.recordChange(ownership.getNamespace());
            ownership.getNamespace().removeOwnedElementOwnership(ownership);
        }
        model.removeElement(me);
    }

    public void remove() {
        delete();
    }

    public void deleteElement(ModelElement me) {
        ModelElementFactory.getPresenter(me).delete();
    }

    /** Puts a deleted element back into its namespace and the document. */
    public void relink() {
        ModelElement me = (ModelElement) element;
        NamespaceOwnership ownership = me.getNamespaceOwnership();
        if (ownership != null && ownership.getNamespace() != null
            && !ownership.getNamespace().getOwnedElementOwnerships().contains(ownership)) {
            DocumentModel.recordChange(ownership.getNamespace());
            ownership.getNamespace().addOwnedElementOwnership(ownership);
        }
        model.addElement(me);
    }

    public void relink(ModelElement me) {
        ModelElementFactory.getPresenter(me).relink();
    }

    public Hashtable getProperties() {
        Hashtable props = new Hashtable();
        if (element instanceof ModelElement) {
            props.put("n0", ((ModelElement) element).getNameString());
        }
        return props;
    }

    public void setProperties(Hashtable props) {
        String name = (String) props.get("n0");
        if (name != null) {
            setName(name);
        }
    }

    public void setUseCase(UseCase useCase) {
    }

    public void attachUseCase(UseCase useCase, ExtensionPoint point) {
        DocumentModel.recordChange(useCase);
        useCase.addExtensionPoint(point);
    }

    public void setClassifier(ModelElement classifier) {
    }
}
