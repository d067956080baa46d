package unnamed;

/** The property view of a use case, as PropertyCardPanel finds it. */
public class UseCasePropertyCard extends CompositePresentation {

    public UseCasePropertyCard() {
        // Adds one panel, for the extension points.
        addPanel(new ExtensionPointPanel());
    }
}
