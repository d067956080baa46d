/*
 * Composite-state model element that keeps its subvertexes, typed as Region, in a Vector. Its add,
 * remove and clear methods call setChanged, and the list is saved, restored and cloned under
 * "cs_subvertexes".
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.CompositeState;
import unnamed.Region;

/**
 *  複合状態の実装クラス
 */
public class UCompositeStateImp extends UStateImp implements CompositeState {

    public static final long serialVersionUID = -5427366713226950785L;

    protected Vector subvertexes = new Vector();

    public List getSubvertexes() {
        return subvertexes;
    }

    public void addSubvertex(Region value) {
        subvertexes.add(value);
        setChanged();
    }

    public void removeSubvertex(Region value) {
        subvertexes.remove(value);
        setChanged();
    }

    /**
     * Empties the list in one step and flags the change once, even when the list was already
     * empty.
     */
    public void removeallSubvertexes() {
        subvertexes.clear();
        setChanged();
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // This is a shallow Vector clone: later list edits don't reach the saved table, but the
        // subvertexes themselves are shared.
        table.put("cs_subvertexes", subvertexes.clone());
    }

    public void restoreState(Hashtable table) {
        subvertexes = restoreVector(table, "cs_subvertexes", subvertexes);
        super.restoreState(table);
    }

    public Object clone() {
        UCompositeStateImp copy = (UCompositeStateImp) super.clone();
        copy.subvertexes = CollectionUtil.copy(subvertexes);
        return copy;
    }
}
