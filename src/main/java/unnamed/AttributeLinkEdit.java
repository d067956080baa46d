package unnamed;

/** The presenter of a slot, as ModelElementFactory finds it. */
public class AttributeLinkEdit extends LabelEditor {
}
