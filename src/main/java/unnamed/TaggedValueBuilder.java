package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UTaggedValueImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UUninterpreted;

/**
 * The presenter of a tagged value: adds one to a model element, then names it and sets its value.
 * An element holds one tagged value of a name and value: a second one replaces the first.
 */
public class TaggedValueBuilder extends ModelElementEditor {

    public TaggedValueBuilder(DocumentModel doc) {
        super(doc);
    }

    public void setTarget(ModelElement target) {
        TaggedValue value = new UTaggedValueImp();
        // The target is recorded before its list of tagged values changes.
        DocumentModel.recordChange(target);
        // Both directions are linked: the value knows its element, and the element lists the
        // value.
        value.setInvTaggedValue(target);
        target.addTaggedValue(value);
        setElement(value);
    }

    /**
     * Renaming removes no duplicate; only setValue does.
     */
    public void setName(String name) {
        DocumentModel.recordChange(element);
        ((TaggedValue) element).setTag(new UName(name));
    }

    /** Sets the value; the element's other tagged value of this name and value is replaced. */
    public void setValue(String text) {
        DocumentModel.recordChange(element);
        ((TaggedValue) element).setValue(new UUninterpreted(text));
        // The element comes from the inverse link that setTarget set.
        ModelElement target = ((TaggedValue) element).getInvTaggedValue();
        // The values are copied to an array, so the target's list can lose entries inside the
        // loop.
        Object[] values = target.getTaggedValue().toArray();
        for (int i = 0; i < values.length; i++) {
            TaggedValue other = (TaggedValue) values[i];
            // The identity check skips this value. Another value is removed only when both its tag
            // and its value match.
            if (other != element && ((TaggedValue) element).getTag().equals(other.getTag())
                && ((TaggedValue) element).getValue().equals(other.getValue())) {
                target.removeTaggedValue(other);
            }
        }
    }
}
