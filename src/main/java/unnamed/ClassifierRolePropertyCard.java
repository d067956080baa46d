package unnamed;

/** The property view of a classifier role, as PropertyCardPanel finds it. */
public class ClassifierRolePropertyCard extends CompositePresentation {

    public ClassifierRolePropertyCard() {
        // Its only content is the base classifier panel, added at construction.
        addPanel(new BaseClassifierPanel());
    }
}
