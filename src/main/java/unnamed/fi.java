package unnamed;

/** The presenter of a class, as ModelElementFactory finds it. */
public class fi extends ClassBuilder {
}
