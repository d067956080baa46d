package unnamed;

/** The property view of an association, as PropertyCardPanel finds it. */
public class AssociationPropertyCard extends AssociationEndsPresentation {
}
