package unnamed;

/** The property view of a submachine state, as PropertyCardPanel finds it. */
public class SubmachineStatePropertyCard extends CompositePresentation {

    public SubmachineStatePropertyCard() {
        // Adds one panel, for the submachine's properties.
        addPanel(new SubmachinePropertiesPanel());
    }
}
