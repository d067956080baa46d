package unnamed;

import java.util.List;

public interface Dependency extends ModelElement {
    List getClients();
    void addClient(ModelElement client);
    void removeClient(ModelElement client);
    List getSuppliers();
    void addSupplier(ModelElement supplier);
    void removeSupplier(ModelElement supplier);
}
