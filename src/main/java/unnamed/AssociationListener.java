package unnamed;

/** Is told of each association that a specification creates. */
public interface AssociationListener {

    /**
     * Receives each association that the specification creates.
     */
    void associationCreated(Association2 association);
}
