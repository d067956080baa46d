package unnamed;

/** The property view of a class, as PropertyCardPanel finds it. */
public class ClassPropertyCard extends ClassifierPropertyPanel {

    public ClassPropertyCard() {
        // The dependency panel comes after whatever the classifier panel's constructor adds.
        addPanel(new DependencyPanel());
    }
}
