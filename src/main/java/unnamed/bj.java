package unnamed;

/** The presenter of a parameter, as ModelElementFactory finds it. */
public class bj extends ParameterAdder {
}
