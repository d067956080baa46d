package unnamed;

/** The presenter of a generalization, as ModelElementFactory finds it. */
public class GeneralizationEdit extends AssociationBuilder {
}
