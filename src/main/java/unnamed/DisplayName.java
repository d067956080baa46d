/*
 * Edits the ends of its dependency: setting a client or supplier replaces every end on that side
 * and updates both directions of each link, and delete unlinks every end before the base deletion.
 * Each element is passed to DocumentModel.recordChange before it changes.
 */
package unnamed;

/** The presenter of a dependency. */
public class DisplayName extends ModelElementEditor implements DependencyEnd {

    public DisplayName() {
    }

    public DisplayName(DocumentModel doc, Dependency dependency) {
        super(doc);
        setElement(dependency);
    }

    public void setClient(ModelElement client) {
        move(((Dependency) element).getClient(), client, true);
    }

    public void setSupplier(ModelElement supplier) {
        move(((Dependency) element).getSupplier(), supplier, false);
    }

    /** The dependency has this end only, on the client or supplier side. */
    private void move(java.util.List ends, ModelElement end, boolean client) {
        Dependency d = (Dependency) element;
        DocumentModel.recordChange(d);
        // The ends are copied first, since the removals may change the list being walked.
        Object[] old = ends.toArray();
        for (int i = 0; i < old.length; i++) {
            DocumentModel.recordChange(old[i]);
            if (client) {
                ((ModelElement) old[i]).removeClientDependency(d);
                d.removeClient((ModelElement) old[i]);
            } else {
                ((ModelElement) old[i]).removeSupplierDependency(d);
                d.removeSupplier((ModelElement) old[i]);
            }
        }
        // With old client A and new client B, A loses the link on both sides and B gains it;
        // passing A again removes it and then adds it back.
        DocumentModel.recordChange(end);
        if (client) {
            d.addClient(end);
            end.addClientDependency(d);
        } else {
            d.addSupplier(end);
            end.addSupplierDependency(d);
        }
    }

    /** Removes the dependency from its clients and suppliers. */
    public void delete() {
        Dependency d = (Dependency) element;
        Object[] ends = d.getClient().toArray();
        for (int i = 0; i < ends.length; i++) {
            DocumentModel.recordChange(ends[i]);
            ((ModelElement) ends[i]).removeClientDependency(d);
        }
        ends = d.getSupplier().toArray();
        for (int i = 0; i < ends.length; i++) {
            DocumentModel.recordChange(ends[i]);
            ((ModelElement) ends[i]).removeSupplierDependency(d);
        }
        // The ends are unlinked first, so no client or supplier still lists the deleted
        // dependency.
        super.delete();
    }
}
