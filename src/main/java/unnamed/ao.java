package unnamed;

/** The property view of an attribute, as PropertyCardPanel finds it. */
public class ao extends CompositePresentation {

    public ao() {
        addPanel(new AttributePropertyPanel());
    }
}
