package unnamed;

/** An item of a combo box: a classifier role's name, or "none" for no base class. */
public class NoneItem {

    /**
     * NONE has no role: getName gives an empty string and toString gives "none".
     */
    public static final NoneItem NONE = new NoneItem(null, null);

    private final ClassifierRole role;

    public NoneItem(Document doc, ClassifierRole role) {
        this.role = role;
    }

    public String getName() {
        return role == null ? "" : role.getNameString();
    }

    /**
     * The text the combo box shows.
     */
    public String toString() {
        return role == null ? "none" : getName();
    }
}
