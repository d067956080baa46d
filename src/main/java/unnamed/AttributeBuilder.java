/*
 * Creates attributes and edits the attribute held as this editor's element, which is either the
 * one given to the constructor or the one made by createAttribute. Each setter calls
 * DocumentModel.recordChange on the element before changing it.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UAttributeImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UExpression;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicityRange;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;

/** The presenter of an attribute: creates it in its classifier and edits its type and value. */
public class AttributeBuilder extends ModelElementEditor {

    public AttributeBuilder() {
    }

    public AttributeBuilder(DocumentModel doc) {
        super(doc);
    }

    public AttributeBuilder(DocumentModel doc, Attribute attr) {
        super(doc);
        setElement(attr);
    }

    /**
     * Casts the inherited element, so a call throws ClassCastException if the element set is not
     * an Attribute.
     */
    private Attribute attribute() {
        return (Attribute) element;
    }

    /**
     * Sets name and type, adds the attribute to the model and, through addElement, to the owner,
     * and records the owner. It then links feature and owner both ways and makes the attribute
     * this builder's element, so later setters act on it.
     */
    public Attribute createAttribute(Classifier2 owner, Classifier2 type, String name) {
        Attribute attr = new UAttributeImp();
        attr.setNameString(name);
        attr.setType(type);
        model.addElement(attr);
        addElement(owner, attr);
        DocumentModel.recordChange(owner);
        owner.addStructuralFeature(attr);
        attr.setOwner(owner);
        setElement(attr);
        return attr;
    }

    public Classifier2 getType() {
        return attribute().getType();
    }

    /** The initial value's text; "" for an attribute without one. */
    public String getInitialValue() {
        // A missing expression and an expression without a body both give the empty string.
        String body = attribute().getInitialValue() == null ? null : attribute().getInitialValue().getBody();
        return body == null ? "" : body;
    }

    public UChangeableKind getChangeability() {
        return attribute().getChangeable();
    }

    public UScopeKind getScope() {
        return attribute().getOwnerScope();
    }

    /** Sets the values of the table: see NamedElementBuilder.getProperties. */
    public void apply(java.util.Hashtable values) {
        setProperties(values);
    }

    public void setType(Classifier2 type) {
        DocumentModel.recordChange(element);
        attribute().setType(type);
    }

    /** The initial value as written; null for none. */
    public void setInitialValue(String value) {
        DocumentModel.recordChange(element);
        attribute().setInitialValue(value == null ? null : new UExpression(value));
    }

    /** Adds one array level to the type, whatever the range given. */
    public void setMultiplicity(UMultiplicityRange range) {
        DocumentModel.recordChange(element);
        UMultiplicity m = attribute().getMultiplicity();
        // A missing multiplicity counts as rank 0, so a first call gives rank 1 and a second rank
        // 2; the range argument is never read.
        attribute().setMultiplicity(UMultiplicity.ofRank((m == null ? 0 : m.getArrayRank()) + 1));
    }

    public void setChangeability(UChangeableKind kind) {
        DocumentModel.recordChange(element);
        attribute().setChangeable(kind);
    }
}
