/*
 * Holds a tag name, an uninterpreted value and the model element the tag belongs to, each null
 * until set. It extends UElementImp, not the model element class. Setters mark the element
 * changed, and the undo snapshot uses the same Boolean.FALSE-for-null scheme, storing after the
 * superclass and restoring before it.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UUninterpreted;
import unnamed.ModelElement;
import unnamed.TaggedValue;

/**
 *  タグ付き値の実装クラス
 */
public class UTaggedValueImp extends UElementImp implements TaggedValue {

    public static final long serialVersionUID = -6215003590140866216L;

    protected UName tag = null;

    public UName getTag() {
        return tag;
    }

    public void setTag(UName value) {
        tag = value;
        setChanged();
    }

    protected UUninterpreted value = null;

    public UUninterpreted getValue() {
        return value;
    }

    public void setValue(UUninterpreted value) {
        this.value = value;
        setChanged();
    }

    /**
     * The owning element; addTaggedValue on the model element does not set this, so the caller
     * keeps both sides in step.
     */
    protected ModelElement invTaggedValue = null;

    public ModelElement getInvTaggedValue() {
        return invTaggedValue;
    }

    public void setInvTaggedValue(ModelElement value) {
        invTaggedValue = value;
        setChanged();
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("tg_tag", tag == null ? (Object) Boolean.FALSE : tag);
        table.put("tg_value", value == null ? (Object) Boolean.FALSE : value);
        table.put("tg_invTaggedValue", invTaggedValue == null ? (Object) Boolean.FALSE : invTaggedValue);
    }

    public void restoreState(Hashtable table) {
        // An absent key keeps the field; Boolean.FALSE fails the instanceof test and restores
        // null.
        if (table.get("tg_tag") != null) {
            tag = table.get("tg_tag") instanceof UName ? (UName) table.get("tg_tag") : null;
        }
        if (table.get("tg_value") != null) {
            value = table.get("tg_value") instanceof UUninterpreted ? (UUninterpreted) table.get("tg_value") : null;
        }
        if (table.get("tg_invTaggedValue") != null) {
            invTaggedValue = table.get("tg_invTaggedValue") instanceof ModelElement ? (ModelElement) table.get("tg_invTaggedValue") : null;
        }
        super.restoreState(table);
    }
}
