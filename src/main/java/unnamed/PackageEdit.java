package unnamed;

/** The presenter of a package, as ModelElementFactory finds it. */
public class PackageEdit extends ElementParameterBuilder {
}
