package unnamed;

/** The presenter of an association end, as ModelElementFactory finds it. */
public class AssociationEndEdit extends AggregationEditor {
}
