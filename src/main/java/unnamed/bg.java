package unnamed;

/** The property view of a dependency, as PropertyCardPanel finds it. */
public class bg extends CompositePresentation {

    public bg() {
        addPanel(new BaseDescriptionPanel());
    }
}
