package unnamed;

/** The property view of a transition, as PropertyCardPanel finds it. */
public class TransitionPropertyCard extends EventPropertyPanel {
}
