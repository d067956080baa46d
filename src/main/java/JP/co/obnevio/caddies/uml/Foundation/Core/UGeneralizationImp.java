/*
 * Records a generalization as a supertype element and a subtype element, both optional, saved
 * under "ge_" keys with null written as Boolean.FALSE.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;

import unnamed.Element;
import unnamed.Generalization2;

/**
 *  汎化の実装クラス
 */
public class UGeneralizationImp extends UModelElementImp implements Generalization2 {

    public static final long serialVersionUID = 2837442810386447003L;

    /**
     * Both ends start null, and the setters accept null.
     */
    protected Element supertype = null;

    public Element getSupertype() {
        return supertype;
    }

    public void setSupertype(Element value) {
        supertype = value;
        setChanged();
    }

    protected Element subtype = null;

    public Element getSubtype() {
        return subtype;
    }

    public void setSubtype(Element value) {
        subtype = value;
        setChanged();
    }

    public String getSearchableTypeString() {
        return "Generalization";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("ge_supertype", supertype == null ? (Object) Boolean.FALSE : supertype);
        table.put("ge_subtype", subtype == null ? (Object) Boolean.FALSE : subtype);
    }

    /**
     * An absent key leaves that end unchanged, while the Boolean.FALSE marker or any value that is
     * not an Element restores null. The superclass state is restored after both ends.
     */
    public void restoreState(Hashtable table) {
        if (table.get("ge_supertype") != null) {
            supertype = table.get("ge_supertype") instanceof Element ? (Element) table.get("ge_supertype") : null;
        }
        if (table.get("ge_subtype") != null) {
            subtype = table.get("ge_subtype") instanceof Element ? (Element) table.get("ge_subtype") : null;
        }
        super.restoreState(table);
    }
}
