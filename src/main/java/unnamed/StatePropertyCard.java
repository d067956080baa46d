package unnamed;

/** The property view of a state, as PropertyCardPanel finds it. */
public class StatePropertyCard extends DefaultPluginSet {
}
