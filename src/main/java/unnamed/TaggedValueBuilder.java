package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UTaggedValueImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UUninterpreted;

/** The presenter of a tagged value: adds one to a model element, then names it and sets its value. */
public class TaggedValueBuilder extends ModelElementEditor {

    public TaggedValueBuilder(DocumentModel doc) {
        super(doc);
    }

    public void setTarget(ModelElement target) {
        TaggedValue value = new UTaggedValueImp();
        DocumentModel.recordChange(target);
        value.setInvTaggedValue(target);
        target.addTaggedValue(value);
        setElement(value);
    }

    /** Names the tagged value; the element's other tagged value of this name is replaced. */
    public void setName(String name) {
        ModelElement target = ((TaggedValue) element).getInvTaggedValue();
        Object[] values = target.getTaggedValue().toArray();
        for (int i = 0; i < values.length; i++) {
            UName tag = ((TaggedValue) values[i]).getTag();
            if (values[i] != element && tag != null && tag.getName().equals(name)) {
                target.removeTaggedValue((TaggedValue) values[i]);
            }
        }
        DocumentModel.recordChange(element);
        ((TaggedValue) element).setTag(new UName(name));
    }

    public void setValue(String text) {
        DocumentModel.recordChange(element);
        ((TaggedValue) element).setValue(new UUninterpreted(text));
    }
}
