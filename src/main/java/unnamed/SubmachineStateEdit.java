package unnamed;

/** The presenter of a submachine state, as ModelElementFactory finds it. */
public class SubmachineStateEdit extends CompositeStateEdit {
}
