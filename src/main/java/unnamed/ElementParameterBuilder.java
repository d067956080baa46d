package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UPackageImp;

import java.util.Hashtable;

/** The presenter of a package: creates top-level packages and subpackages. */
public class ElementParameterBuilder extends ClassifierSynchronizer {

    public ElementParameterBuilder() {
    }

    public ElementParameterBuilder(DocumentModel doc) {
        super(doc);
    }

    public ElementParameterBuilder(DocumentModel doc, Package pkg) {
        super(doc);
        setElement(pkg);
    }

    /** The package's name and definition by the keys of the property view. */
    public Hashtable build() {
        return getProperties();
    }

    /** A package that no namespace owns. */
    public Package createRootPackage() {
        // The new package is added to the document model and becomes this presenter's element, but
        // no namespace owns it.
        Package pkg = new UPackageImp();
        model.addElement(pkg);
        setElement(pkg);
        return pkg;
    }

    public Package createSubpackage(Package parent, String name) {
        // The package joins the document model before it is named and before its parent is given.
        Package pkg = createRootPackage();
        pkg.setNameString(name);
        addElement(parent, pkg);
        // The new subpackage is set again as this presenter's element after being added to its
        // parent.
        setElement(pkg);
        return pkg;
    }
}
