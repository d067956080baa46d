/*
 * Extension-point model element holding a reference to its use case. It is excluded from search
 * and saves that reference under "ep_extensionPointInv".
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.UseCases;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;

import unnamed.UseCase;
import unnamed.ExtensionPoint;

/**
 *  拡張点の実装クラス
 */
public class UExtensionPointImp extends UModelElementImp implements ExtensionPoint {

    public static final long serialVersionUID = 5526471690063637493L;

    protected UseCase extensionPointInv = null;

    public UseCase getExtensionPointInv() {
        return extensionPointInv;
    }

    public void setExtensionPointInv(UseCase value) {
        extensionPointInv = value;
        setChanged();
    }

    public boolean isSearchable() {
        return false;
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        // A null use case is saved as Boolean.FALSE because Hashtable rejects null values.
        table.put("ep_extensionPointInv", extensionPointInv == null ? (Object) Boolean.FALSE : extensionPointInv);
    }

    public void restoreState(Hashtable table) {
        if (table.get("ep_extensionPointInv") != null) {
            // FALSE fails the UseCase test and restores null; an absent key leaves the reference
            // as it was.
            extensionPointInv = table.get("ep_extensionPointInv") instanceof UseCase ? (UseCase) table.get("ep_extensionPointInv") : null;
        }
        super.restoreState(table);
    }
}
