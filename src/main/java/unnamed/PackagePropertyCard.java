package unnamed;

/** The property view of a package, as PropertyCardPanel finds it. */
public class PackagePropertyCard extends CompositePresentation {

    public PackagePropertyCard() {
        // This card holds only the package panel.
        addPanel(new PackagePropertyPanel());
    }
}
