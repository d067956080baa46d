package unnamed;

/** A presenter that reconnects the ends of a dependency. */
public interface DependencyEnd {

    /**
     * Replaces the client end with this element.
     */
    void setClient(ModelElement client);

    void setSupplier(ModelElement supplier);
}
