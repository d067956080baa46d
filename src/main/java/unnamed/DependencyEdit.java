package unnamed;

/** The presenter of a dependency, as ModelElementFactory finds it. */
public class DependencyEdit extends DisplayName {
}
