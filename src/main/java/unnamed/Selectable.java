package unnamed;

/** What a user can select in a diagram. */
public interface Selectable {

    /**
     * isSelected reports what was last set here.
     */
    void setSelected(boolean selected);

    boolean isSelected();
}
