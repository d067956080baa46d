package unnamed;

/** The property view of a classifier role, as PropertyCardPanel finds it. */
public class bl extends CompositePresentation {

    public bl() {
        addPanel(new BaseClassifierPanel());
    }
}
