package unnamed;

/** The property view of a dependency, as PropertyCardPanel finds it. */
public class DependencyPropertyCard extends CompositePresentation {

    public DependencyPropertyCard() {
        // One tab; addPanel builds its fields at once.
        addPanel(new BaseDescriptionPanel());
    }
}
