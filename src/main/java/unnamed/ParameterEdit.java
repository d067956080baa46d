package unnamed;

/** The presenter of a parameter, as ModelElementFactory finds it. */
public class ParameterEdit extends ParameterAdder {
}
