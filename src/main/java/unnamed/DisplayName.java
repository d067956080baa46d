package unnamed;

/** The presenter of a dependency. */
public class DisplayName extends ModelElementEditor {

    public DisplayName() {
    }

    public DisplayName(DocumentModel doc, Dependency dependency) {
        super(doc);
        setElement(dependency);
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
        super.delete();
    }
}
