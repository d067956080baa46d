package unnamed;

/** The property view of an object, as PropertyCardPanel finds it. */
public class ObjectPropertyCard extends ObjectCreationTool {
}
