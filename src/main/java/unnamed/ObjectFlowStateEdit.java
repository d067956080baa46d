package unnamed;

/** The presenter of an object flow state, as ModelElementFactory finds it. */
public class ObjectFlowStateEdit extends BasicStateEdit {
}
