package unnamed;

/** The presenter of a submachine state, as ModelElementFactory finds it. */
public class gv extends cy {
}
