package unnamed;

/** The presenter of an interface, as ModelElementFactory finds it. */
public class InterfaceEdit extends InterfaceBuilder {
}
