package unnamed;

/** The property view of an operation, as PropertyCardPanel finds it. */
public class hf extends CompositePresentation {

    public hf() {
        addPanel(new OperationPropertyPanel());
    }
}
