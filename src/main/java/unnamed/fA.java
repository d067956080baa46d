package unnamed;

/** The presenter of a simple state, as ModelElementFactory finds it. */
public class fA extends cF {
}
