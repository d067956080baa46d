package unnamed;

/** The property view of a package, as PropertyCardPanel finds it. */
public class gp extends CompositePresentation {

    public gp() {
        addPanel(new PackagePropertyPanel());
    }
}
