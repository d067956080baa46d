package unnamed;

/** The property view of an operation, as PropertyCardPanel finds it. */
public class OperationPropertyCard extends CompositePresentation {

    public OperationPropertyCard() {
        // This card holds only the operation panel.
        addPanel(new OperationPropertyPanel());
    }
}
