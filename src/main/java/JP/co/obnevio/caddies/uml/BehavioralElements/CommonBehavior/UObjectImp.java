/*
 * Object model element with three lists: its link ends, its classifiers and its slots. Each add or
 * remove changes one Vector and calls setChanged. storeState saves a shallow clone of each list
 * under "ob_" keys after the superclass state. restoreState reads all three through restoreVector
 * before the superclass. clone gives the copy lists from CollectionUtil.copy.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.AttributeLink;
import unnamed.ClassModel;
import unnamed.Classifier2;
import unnamed.CollectionUtil;
import unnamed.LinkEnd;

/**
 *  オブジェクトの実装クラス
 */
public class UObjectImp extends UModelElementImp implements ClassModel {

    public static final long serialVersionUID = -3957263013419620388L;

    protected Vector linkEnds = new Vector();

    public List getLinkEnds() {
        return linkEnds;
    }

    public void addLinkEnd(LinkEnd value) {
        linkEnds.add(value);
        setChanged();
    }

    public void removeLinkEnd(LinkEnd value) {
        linkEnds.remove(value);
        setChanged();
    }

    protected Vector classifiers = new Vector();

    /**
     * getAllClassifiers and getAllSlots return the live Vectors, not copies, so edits made through
     * them skip setChanged.
     */
    public List getAllClassifiers() {
        return classifiers;
    }

    public void addClassifier(Classifier2 value) {
        classifiers.add(value);
        setChanged();
    }

    public void removeClassifier(Classifier2 value) {
        classifiers.remove(value);
        setChanged();
    }

    protected Vector slots = new Vector();

    public List getAllSlots() {
        return slots;
    }

    public void addSlot(AttributeLink value) {
        slots.add(value);
        setChanged();
    }

    public void removeSlot(AttributeLink value) {
        slots.remove(value);
        setChanged();
    }

    public String getSearchableTypeString() {
        return "Object";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // The lists are cloned so that later edits to the live lists leave the saved table
        // unchanged; the elements themselves are shared.
        table.put("ob_linkEnds", linkEnds.clone());
        table.put("ob_classifiers", classifiers.clone());
        table.put("ob_slots", slots.clone());
    }

    public void restoreState(Hashtable table) {
        linkEnds = restoreVector(table, "ob_linkEnds", linkEnds);
        classifiers = restoreVector(table, "ob_classifiers", classifiers);
        slots = restoreVector(table, "ob_slots", slots);
        super.restoreState(table);
    }

    public Object clone() {
        UObjectImp copy = (UObjectImp) super.clone();
        // All three lists are replaced, and leaving one out would leave the copy with the list
        // value super.clone gave it.
        copy.linkEnds = CollectionUtil.copy(linkEnds);
        copy.classifiers = CollectionUtil.copy(classifiers);
        copy.slots = CollectionUtil.copy(slots);
        return copy;
    }
}
