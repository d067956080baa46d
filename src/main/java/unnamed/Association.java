/*
 * Declares an association that keeps its ends in an indexed list, with adding and removing.
 */
package unnamed;

import java.util.List;

public interface Association extends ModelElement {
    List getConnections();
    AssociationEnd2 getConnection(int index);
    void addConnection(AssociationEnd2 end);
    void removeConnection(AssociationEnd2 end);
}
