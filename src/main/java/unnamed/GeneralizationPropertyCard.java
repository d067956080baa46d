package unnamed;

/** The property view of a generalization, as PropertyCardPanel finds it. */
public class GeneralizationPropertyCard extends CompositePresentation {

    public GeneralizationPropertyCard() {
        addPanel(new NameDefinitionPanel());
    }
}
