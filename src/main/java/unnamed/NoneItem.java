package unnamed;

/** An item of a combo box: a classifier role's name, or "none" for no base class. */
public class NoneItem {

    public static final NoneItem NONE = new NoneItem(null, null);

    private final ab role;

    public NoneItem(Document doc, ab role) {
        this.role = role;
    }

    public String getName() {
        return role == null ? "" : role.getNameString();
    }

    public String toString() {
        return role == null ? "none" : getName();
    }
}
