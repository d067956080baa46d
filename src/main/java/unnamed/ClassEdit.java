package unnamed;

/** The presenter of a class, as ModelElementFactory finds it. */
public class ClassEdit extends ClassBuilder {
}
