package unnamed;

/** The base tab of an association: its name and definition. */
public class ObjectHeader extends ParameterPanel {
}
