package unnamed;

/** The presenter of a package, as ModelElementFactory finds it. */
public class kg extends ElementParameterBuilder {
}
