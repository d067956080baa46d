package unnamed;

/** The property view of a use case, as PropertyCardPanel finds it. */
public class je extends CompositePresentation {

    public je() {
        addPanel(new ExtensionPointPanel());
    }
}
