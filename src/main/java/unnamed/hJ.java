package unnamed;

/** The presenter of an interface, as ModelElementFactory finds it. */
public class hJ extends InterfaceBuilder {
}
