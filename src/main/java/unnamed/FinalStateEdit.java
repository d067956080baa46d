package unnamed;

/** The presenter of a final state, as ModelElementFactory finds it. */
public class FinalStateEdit extends BasicStateEdit {
}
