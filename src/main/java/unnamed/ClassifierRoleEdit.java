package unnamed;

/** The presenter of a classifier role, as ModelElementFactory finds it. */
public class ClassifierRoleEdit extends ClassBuilder {
}
