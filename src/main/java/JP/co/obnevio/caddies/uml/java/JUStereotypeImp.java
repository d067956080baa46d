/*
 * Keeps a stereotype's links in three vectors: extended elements, generalizations and
 * specializations. Each add or remove calls setChanged. storeState saves the vectors in the state
 * table under st_ keys, and restoreState reads them back under the same keys. clone replaces the
 * copy's vectors with CollectionUtil.copy results.
 */
package JP.co.obnevio.caddies.uml.java;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.ModelElement;
import unnamed.StereotypeElement;

/**
 *  ステレオタイプの実装クラス
 */
public class JUStereotypeImp extends UModelElementImp implements StereotypeElement {

    public static final long serialVersionUID = -4470392017693011090L;

    /**
     * getExtendedElements returns this vector itself, so edits made through the returned list skip
     * setChanged.
     */
    protected Vector extendedElements = new Vector();

    public List getExtendedElements() {
        return extendedElements;
    }

    public void addExtendedElement(ModelElement value) {
        extendedElements.add(value);
        setChanged();
    }

    public void removeExtendedElement(ModelElement value) {
        // Vector.remove drops only the first equal entry, so a value added twice is still listed
        // once.
        extendedElements.remove(value);
        setChanged();
    }

    public void removeAllExtendedElements() {
        extendedElements.clear();
        setChanged();
    }

    protected Vector generalizations = new Vector();

    public List getGeneralizations() {
        return generalizations;
    }

    public void addGeneralization(ModelElement value) {
        generalizations.add(value);
        setChanged();
    }

    public void removeGeneralization(ModelElement value) {
        generalizations.remove(value);
        setChanged();
    }

    protected Vector specializations = new Vector();

    public List getSpecializations() {
        return specializations;
    }

    public void addSpecialization(ModelElement value) {
        specializations.add(value);
        setChanged();
    }

    public void removeSpecialization(ModelElement value) {
        specializations.remove(value);
        setChanged();
    }

    public boolean isSearchable() {
        return false;
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // Each vector is cloned so later adds and removes leave the saved state as it was;
        // Vector.clone is shallow, so the listed elements themselves are shared.
        table.put("st_extendedElements", extendedElements.clone());
        table.put("st_generalizations", generalizations.clone());
        table.put("st_specializations", specializations.clone());
    }

    public void restoreState(Hashtable table) {
        // The keys must match those written by storeState; these vectors are restored before the
        // superclass state.
        extendedElements = restoreVector(table, "st_extendedElements", extendedElements);
        generalizations = restoreVector(table, "st_generalizations", generalizations);
        specializations = restoreVector(table, "st_specializations", specializations);
        super.restoreState(table);
    }

    public Object clone() {
        JUStereotypeImp copy = (JUStereotypeImp) super.clone();
        // The copy's three vectors are replaced here rather than kept as they came from
        // super.clone.
        copy.extendedElements = CollectionUtil.copy(extendedElements);
        copy.generalizations = CollectionUtil.copy(generalizations);
        copy.specializations = CollectionUtil.copy(specializations);
        return copy;
    }
}
