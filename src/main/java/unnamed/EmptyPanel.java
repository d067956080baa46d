package unnamed;

/** A tab that shows nothing: the property view of an element it has no fields for. */
public class EmptyPanel extends PropertyPanel {
}
