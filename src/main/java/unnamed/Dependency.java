/*
 * A model element with lists of client and supplier elements, each with add and remove.
 */
package unnamed;

import java.util.List;

public interface Dependency extends ModelElement {
    List getClient();
    void addClient(ModelElement client);
    void removeClient(ModelElement client);
    List getSupplier();
    void addSupplier(ModelElement supplier);
    void removeSupplier(ModelElement supplier);
}
