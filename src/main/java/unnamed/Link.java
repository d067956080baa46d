/*
 * Model element holding an ordered list of link ends, also readable by index.
 */
package unnamed;

import java.util.List;

public interface Link extends ModelElement {
    List getConnections();
    LinkEnd getConnection(int index);
    void addConnection(LinkEnd end);
    void removeConnection(LinkEnd end);
}
