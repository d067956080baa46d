package unnamed;

/** The presenter of a simple state, as ModelElementFactory finds it. */
public class SimpleStateEdit extends BasicStateEdit {
}
