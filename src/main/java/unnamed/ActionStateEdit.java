package unnamed;

/** The presenter of an action state, as ModelElementFactory finds it. */
public class ActionStateEdit extends BasicStateEdit {
}
