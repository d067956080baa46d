package unnamed;

/** A tab of a state's property view that has no fields of its own. */
public class KindPanel extends EmptyPanel {
}
