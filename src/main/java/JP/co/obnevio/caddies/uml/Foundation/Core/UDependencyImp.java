/*
 * Records a dependency between two lists of model elements, clients and suppliers, each with add
 * and remove methods that call setChanged(). On store both lists are saved as snapshots under
 * "de_" keys, and on restore they are read back before the superclass state.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.ModelElement;
import unnamed.Dependency;

/**
 *  依存の実装クラス
 */
public class UDependencyImp extends UModelElementImp implements Dependency {

    public static final long serialVersionUID = -7020937312286416958L;

    protected Vector clients = new Vector();

    /**
     * getClient and getSupplier return the live lists, so edits made through them skip
     * setChanged().
     */
    public List getClient() {
        return clients;
    }

    public void addClient(ModelElement value) {
        clients.add(value);
        setChanged();
    }

    /**
     * Vector.remove(Object) drops only the first equal entry, so a client added twice needs two
     * removals.
     */
    public void removeClient(ModelElement value) {
        clients.remove(value);
        setChanged();
    }

    protected Vector suppliers = new Vector();

    public List getSupplier() {
        return suppliers;
    }

    public void addSupplier(ModelElement value) {
        suppliers.add(value);
        setChanged();
    }

    public void removeSupplier(ModelElement value) {
        suppliers.remove(value);
        setChanged();
    }

    public String getSearchableTypeString() {
        return "Dependency";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("de_clients", clients.clone());
        table.put("de_suppliers", suppliers.clone());
    }

    public void restoreState(Hashtable table) {
        clients = restoreVector(table, "de_clients", clients);
        suppliers = restoreVector(table, "de_suppliers", suppliers);
        super.restoreState(table);
    }

    /**
     * Clients and suppliers are both reassigned through CollectionUtil.copy for the copy.
     */
    public Object clone() {
        UDependencyImp copy = (UDependencyImp) super.clone();
        copy.clients = CollectionUtil.copy(clients);
        copy.suppliers = CollectionUtil.copy(suppliers);
        return copy;
    }
}
