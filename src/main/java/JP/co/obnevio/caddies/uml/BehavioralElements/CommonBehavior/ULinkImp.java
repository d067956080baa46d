/*
 * Link model element holding its link ends in order in a Vector. It adds, removes and fetches ends
 * by index, and saves, restores and clones that list in the same way ULinkEndImp does with its
 * qualifier values.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.Link;
import unnamed.LinkEnd;

/**
 *  リンクの実装クラス
 */
public class ULinkImp extends UModelElementImp implements Link {

    public static final long serialVersionUID = -4981736541372337706L;

    protected Vector connections = new Vector();

    public List getConnections() {
        return connections;
    }

    public void addConnection(LinkEnd value) {
        connections.add(value);
        setChanged();
    }

    public void removeConnection(LinkEnd value) {
        connections.remove(value);
        setChanged();
    }

    public LinkEnd getConnection(int index) {
        // An index that is too high gives null: with two ends, index 1 returns the second end and
        // index 2 returns null. A negative index still reaches Vector.get and throws.
        return index < connections.size() ? (LinkEnd) connections.get(index) : null;
    }

    public String getSearchableTypeString() {
        return "Link";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("li_connections", connections.clone());
    }

    public void restoreState(Hashtable table) {
        connections = restoreVector(table, "li_connections", connections);
        super.restoreState(table);
    }

    public Object clone() {
        ULinkImp copy = (ULinkImp) super.clone();
        copy.connections = CollectionUtil.copy(connections);
        return copy;
    }
}
