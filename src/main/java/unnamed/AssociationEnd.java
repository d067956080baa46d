package unnamed;

/** A tab of an association end: its role name and definition. */
public class AssociationEnd extends ParameterPanel {
}
