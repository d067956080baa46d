package unnamed;

/** The property view of a class, as PropertyCardPanel finds it. */
public class aK extends ClassifierPropertyPanel {

    public aK() {
        addPanel(new DependencyPanel());
    }
}
