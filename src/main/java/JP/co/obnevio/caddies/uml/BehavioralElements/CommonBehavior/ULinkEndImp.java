/*
 * Link-end model element tying an instance and an association end to a link, plus a list of
 * qualifier values. Setters and list edits call setChanged. storeState saves the three references
 * under "le_" keys, writing Boolean.FALSE for null, along with a shallow clone of the qualifier
 * Vector. restoreState reads the references back and passes the list key to restoreVector. clone
 * gives the copy a list from CollectionUtil.copy.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.AssociationEnd2;
import unnamed.CollectionUtil;
import unnamed.Instance;
import unnamed.Link;
import unnamed.LinkEnd;

/**
 *  リンク端の実装クラス
 */
public class ULinkEndImp extends UModelElementImp implements LinkEnd {

    public static final long serialVersionUID = 1658046360398446358L;

    protected Instance instance = null;

    public Instance getInstance() {
        return instance;
    }

    public void setInstance(Instance value) {
        instance = value;
        setChanged();
    }

    protected AssociationEnd2 associationEnd = null;

    public AssociationEnd2 getAssociationEnd() {
        return associationEnd;
    }

    public void setAssociationEnd(AssociationEnd2 value) {
        associationEnd = value;
        setChanged();
    }

    protected Link link = null;

    public Link getLink() {
        return link;
    }

    public void setLink(Link value) {
        link = value;
        setChanged();
    }

    /**
     * The list holds any objects, and duplicates are allowed.
     */
    protected Vector qualifierValues = new Vector();

    public List getQualifierValues() {
        // Returns the Vector itself, not a copy, so edits made through it do not go through the
        // setChanged calls below.
        return qualifierValues;
    }

    public void addQualifierValue(Object value) {
        qualifierValues.add(value);
        setChanged();
    }

    public void removeQualifierValue(Object value) {
        // Vector.remove drops only the first equal element and does nothing when none matches, yet
        // setChanged is still called.
        qualifierValues.remove(value);
        setChanged();
    }

    public void removeAllQualifierValues() {
        qualifierValues.clear();
        setChanged();
    }

    public boolean isSearchable() {
        return false;
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("le_instance", instance == null ? (Object) Boolean.FALSE : instance);
        table.put("le_associationEnd", associationEnd == null ? (Object) Boolean.FALSE : associationEnd);
        table.put("le_link", link == null ? (Object) Boolean.FALSE : link);
        // Vector.clone copies the list but not its elements, so later adds and removes here leave
        // the saved table unchanged.
        table.put("le_qualifierValues", qualifierValues.clone());
    }

    public void restoreState(Hashtable table) {
        if (table.get("le_instance") != null) {
            instance = table.get("le_instance") instanceof Instance ? (Instance) table.get("le_instance") : null;
        }
        if (table.get("le_associationEnd") != null) {
            associationEnd = table.get("le_associationEnd") instanceof AssociationEnd2 ? (AssociationEnd2) table.get("le_associationEnd") : null;
        }
        if (table.get("le_link") != null) {
            link = table.get("le_link") instanceof Link ? (Link) table.get("le_link") : null;
        }
        qualifierValues = restoreVector(table, "le_qualifierValues", qualifierValues);
        super.restoreState(table);
    }

    public Object clone() {
        ULinkEndImp copy = (ULinkEndImp) super.clone();
        // Gives the copy the list returned by CollectionUtil.copy in place of the field value
        // super.clone left there.
        copy.qualifierValues = CollectionUtil.copy(qualifierValues);
        return copy;
    }
}
