package unnamed;

/** The presenter of an operation, as ModelElementFactory finds it. */
public class OperationEdit extends OperationBuilder {
}
