package unnamed;

import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.ULinkEndImp;

import java.util.Hashtable;
import java.util.List;

/**
 * LinkEnd model element editing.
 */
public class LinkEndEditor extends ModelElementEditor {

    private LinkEnd linkEnd;

    /**
     * Declared default constructor.
     */
    public LinkEndEditor() {
        super();
    }

    /**
     * @param doc model document
     */
    public LinkEndEditor(DocumentModel doc) {
        super(doc);
    }

    /**
     * Sets the LinkEnd for editing.
     * @param doc model document
     * @param linkEnd LinkEnd object
     */
    public LinkEndEditor(DocumentModel doc, LinkEnd linkEnd) {
        super(doc);
        setElement(linkEnd);
    }

    /**
     * Sets the LinkEnd object for editing.
     * @param element model element
     */
    public void setElement(ModelElement2 element) {
        // Null is accepted so the editor can be cleared. Any other non-LinkEnd element leaves the
        // previous linkEnd in place while the base class still takes the new element.
        if (element instanceof LinkEnd || element == null) {
            linkEnd = (LinkEnd) element;
        }
        super.setElement(element);
    }

    /**
     * Creates the new LinkEnd object and sets the newly
     * created object for editing.
     * This method sets LinkEnd properties to the attached namespace,
     * link, instance and association end.
     * @param namespace the namespace that contains the Link element
     * @param link Link object that contains this LinkEnd
     * @param instance instance object that contains this LinkEnd
     * @param attachedAsEnd the associationEnd that represents
     * the role of the AssociationEnd element
     * @return newly created LinkEnd object
     */
    public LinkEnd createLinkEnd(Namespace namespace,
        Link link,
        Instance instance,
        AssociationEnd2 attachedAsEnd) {

        // Each owner below is recorded as changed before its own collection is modified.
        LinkEnd linkEnd = new ULinkEndImp();

        addElement(namespace, linkEnd);

        setElement(linkEnd);

        document.addElement(linkEnd);

        //Set the link for this linkEnd
        linkEnd.setLink(link);
        DocumentModel.recordChange(link);
        link.addConnection(linkEnd);

        //Set the instance for this linkEnd
        linkEnd.setInstance(instance);
        DocumentModel.recordChange(instance);
        instance.addLinkEnd(linkEnd);

        //Set the associationEnd for this linkEnd
        linkEnd.setAssociationEnd(attachedAsEnd);
        return linkEnd;
    }

    /**
     * Relinks the original Link.
     */
    protected void relinkLink() {
        // Requires a LinkEnd to be set, because linkEnd is dereferenced directly.
        relink(linkEnd.getLink());
    }

    /**
     * {@inheritDoc}
     * @return base properties
     */
    /** The link end moves to this instance. */
    public void setClassifier(ModelElement instance) {
        DocumentModel.recordChange(linkEnd);
        if (linkEnd.getInstance() != null) {
            DocumentModel.recordChange(linkEnd.getInstance());
            linkEnd.getInstance().removeLinkEnd(linkEnd);
        }
        DocumentModel.recordChange(instance);
        linkEnd.setInstance((Instance) instance);
        ((Instance) instance).addLinkEnd(linkEnd);
    }

    public Hashtable getProperties() {
        return super.getProperties();
    }

    /**
     * Sets the base properties of the edited object.
     * @param h base properties
     */
    public void setProperties(Hashtable h) {
        super.setProperties(h);
    }

    /**
     * Removes the model LinkEnd element being edited and clears the
     * references between it and its link, instance and qualifier values.
     */
    public void removeLinkEnd() {

        // Every object touched is recorded before it is altered. The link is recorded even though
        // only this end's reference to it is cleared here.
        DocumentModel.recordChange(linkEnd);

        DocumentModel.recordChange(linkEnd.getLink());

        final Instance instance = linkEnd.getInstance();
        // A LinkEnd without an instance skips this step but is still detached from its qualifier
        // values and link.
        if (instance != null) {
            DocumentModel.recordChange(instance);
            instance.removeLinkEnd(linkEnd);
        }

        linkEnd.setInstance(null);

        //Remove the AttributeLink as the reference from the qualifierValue.
        final List qualifierValues = linkEnd.getQualifierValues();
        // Back-references are cleared while the list is still filled. Emptying it first would
        // leave nothing to iterate.
        for (int i = 0; i < qualifierValues.size(); i++) {
            final AttributeLink attributeLink
                    = (AttributeLink) qualifierValues.get(i);
            DocumentModel.recordChange(attributeLink);
            attributeLink.setLinkEnd(null);
        }

        linkEnd.removeAllQualifierValues();

        //Clear the reference to the Link.
        linkEnd.setLink(null);

        //Do the base class operation.
        super.removeLinkEnd();
    }

}
