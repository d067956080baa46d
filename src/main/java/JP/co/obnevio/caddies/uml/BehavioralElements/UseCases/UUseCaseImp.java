/*
 * Use-case model element: a classifier that owns an ordered list of extension points. Add and
 * remove call setChanged, and the list is saved, restored and cloned under "uc_extensionPoints"
 * alongside the classifier state.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.UseCases;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import JP.co.obnevio.caddies.uml.Foundation.Core.UClassifierImp;
import unnamed.CollectionUtil;
import unnamed.ExtensionPoint;
import unnamed.UseCase;

/**
 *  ユースケースの実装クラス
 */
public class UUseCaseImp extends UClassifierImp implements UseCase {

    public static final long serialVersionUID = -7600432905185745377L;

    protected Vector extensionPoints = new Vector();

    public List getExtensionPoints() {
        return extensionPoints;
    }

    public void addExtensionPoint(ExtensionPoint value) {
        extensionPoints.add(value);
        setChanged();
    }

    public void removeExtensionPoint(ExtensionPoint value) {
        // Removes only the first equal entry; removing a point that is not in the list changes
        // nothing but still calls setChanged.
        extensionPoints.remove(value);
        setChanged();
    }

    public String getSearchableTypeString() {
        return "UseCase";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("uc_extensionPoints", extensionPoints.clone());
    }

    public void restoreState(Hashtable table) {
        extensionPoints = restoreVector(table, "uc_extensionPoints", extensionPoints);
        super.restoreState(table);
    }

    public Object clone() {
        UUseCaseImp copy = (UUseCaseImp) super.clone();
        // Without this line, the copy would keep whatever list value super.clone set instead of
        // the list from CollectionUtil.copy.
        copy.extensionPoints = CollectionUtil.copy(extensionPoints);
        return copy;
    }
}
