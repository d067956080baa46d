/*
 * Classifier-role model element holding one optional base classifier. It lists that base as its
 * only classifier, does not require a name, and saves and loads the base through the state table
 * under "cr_base".
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import JP.co.obnevio.caddies.uml.Foundation.Core.UClassifierImp;
import unnamed.Classifier2;
import unnamed.ClassifierRole;

/**
 *  分類子ロールの実装クラス
 */
public class UClassifierRoleImp extends UClassifierImp implements ClassifierRole {

    public static final long serialVersionUID = 4161358420587553541L;

    protected Classifier2 base = null;

    public Classifier2 getBase() {
        return base;
    }

    public void setBase(Classifier2 value) {
        base = value;
        setChanged();
    }

    public List getAllClassifiers() {
        List list = new ArrayList();
        // Each call builds a new list, which is empty without a base and otherwise holds just the
        // base.
        if (base != null) {
            list.add(base);
        }
        return list;
    }

    /** A role may be anonymous: ":Base". */
    protected boolean needsName() {
        return false;
    }

    public String getSearchableTypeString() {
        return "ClassifierRole";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // Hashtable refuses null values, so a missing base is written as Boolean.FALSE.
        table.put("cr_base", base == null ? (Object) Boolean.FALSE : base);
    }

    public void restoreState(Hashtable table) {
        if (table.get("cr_base") != null) {
            // Boolean.FALSE fails the type test and becomes null; an absent key leaves base as it
            // is.
            base = table.get("cr_base") instanceof Classifier2 ? (Classifier2) table.get("cr_base") : null;
        }
        super.restoreState(table);
    }
}
