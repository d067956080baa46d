package unnamed;

/** The presenter of an association, as ModelElementFactory finds it. */
public class cG extends AssociationEdit implements AssociationEnds {
}
