/*
 * Represents an association as an ordered list of its ends. Each add or remove calls setChanged(),
 * the list is stored as a snapshot under "as_connections", and a clone gets its own list of ends.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.Association;
import unnamed.AssociationEnd2;
import unnamed.CollectionUtil;

/**
 *  関連の実装クラス
 */
public class UAssociationImp extends UModelElementImp implements Association {

    public static final long serialVersionUID = -2461508207958547383L;

    protected Vector connections = new Vector();

    public List getConnections() {
        return connections;
    }

    public void addConnection(AssociationEnd2 value) {
        connections.add(value);
        setChanged();
    }

    public void removeConnection(AssociationEnd2 value) {
        connections.remove(value);
        setChanged();
    }

    /**
     * An index past the end gives null instead of throwing: with two ends, getConnection(2)
     * returns null. A negative index still reaches Vector.get, which throws.
     */
    public AssociationEnd2 getConnection(int index) {
        return index < connections.size() ? (AssociationEnd2) connections.get(index) : null;
    }

    public String getSearchableTypeString() {
        return "Association";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("as_connections", connections.clone());
    }

    public void restoreState(Hashtable table) {
        connections = restoreVector(table, "as_connections", connections);
        super.restoreState(table);
    }

    public Object clone() {
        UAssociationImp copy = (UAssociationImp) super.clone();
        copy.connections = CollectionUtil.copy(connections);
        return copy;
    }
}
