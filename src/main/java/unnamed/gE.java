package unnamed;

/** The presenter of a transition, as ModelElementFactory finds it. */
public class gE extends TransitionEdit {
}
