package unnamed;

/** The property view of an attribute, as PropertyCardPanel finds it. */
public class AttributePropertyCard extends CompositePresentation {

    public AttributePropertyCard() {
        // Its only content is the attribute panel, added at construction.
        addPanel(new AttributePropertyPanel());
    }
}
