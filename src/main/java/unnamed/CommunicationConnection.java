package unnamed;

/** An association role. */
public interface CommunicationConnection extends Association {
    /**
     * Whether this role is a self association, as its implementation decides.
     */
    boolean isSelfAssociationRole();
}
