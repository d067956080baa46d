package unnamed;

/** The property view of an object, as PropertyCardPanel finds it. */
public class al extends ObjectCreationTool {
}
