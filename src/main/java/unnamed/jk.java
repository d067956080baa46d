package unnamed;

/** The property view of a submachine state, as PropertyCardPanel finds it. */
public class jk extends CompositePresentation {

    public jk() {
        addPanel(new SubmachinePropertiesPanel());
    }
}
