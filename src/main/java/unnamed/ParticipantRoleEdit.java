package unnamed;

/** The presenter of an association end role, as ModelElementFactory finds it. */
public class ParticipantRoleEdit extends AggregationEditor {
}
