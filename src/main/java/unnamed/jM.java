package unnamed;

/** The property view of a generalization, as PropertyCardPanel finds it. */
public class jM extends CompositePresentation {

    public jM() {
        addPanel(new NameDefinitionPanel());
    }
}
