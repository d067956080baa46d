package unnamed;

/** The base tab of an object: its name and definition. */
public class ObjectNode extends ParameterPanel {
}
