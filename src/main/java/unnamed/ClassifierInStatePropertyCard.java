package unnamed;

/** The property view of an object flow state or a classifier in state, as PropertyCardPanel finds it. */
public class ClassifierInStatePropertyCard extends AssociationTool {
}
