package unnamed;

/** The presenter of an association end role, as ModelElementFactory finds it. */
public class cm extends AggregationEditor {
}
