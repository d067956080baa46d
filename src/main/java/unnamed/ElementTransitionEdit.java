package unnamed;

/** The presenter of a transition, as ModelElementFactory finds it. */
public class ElementTransitionEdit extends TransitionEdit {
}
