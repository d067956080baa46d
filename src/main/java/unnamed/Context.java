package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The names one source file brings into scope: its own package and the imports, through the
 * parent; and the supertypes of one class header, its own only.
 */
public class Context {

    private final Context parent;
    private final List packageImports = new ArrayList();
    private final List classImports = new ArrayList();
    /**
     * Read directly by the parser; resolve never looks them up.
     */
    final List superclasses = new ArrayList();
    final List interfaces = new ArrayList();

    public Context() {
        this(null);
    }

    public Context(Context parent) {
        this.parent = parent;
    }

    /** The file's own package first, then each import of a whole package. */
    public void addPackageImport(String[] names) {
        packageImports.add(names);
    }

    public void addClassImport(String[] names) {
        classImports.add(names);
    }

    public void addSuperclass(String[] names) {
        superclasses.add(names);
    }

    public void addInterface(String[] names) {
        interfaces.add(names);
    }

    private Context root() {
        // The root context is the file's; class headers are its children.
        return parent == null ? this : parent.root();
    }

    /** The package of this path among the root packages, or null. */
    private static Namespace findPackage(String[] path, List rootPackages) {
        // An empty path gives null.
        List candidates = rootPackages;
        Namespace ns = null;
        for (int i = 0; i < path.length; i++) {
            Namespace next = null;
            for (int j = 0; j < candidates.size(); j++) {
                // If two packages share a name, the last one in the list wins.
                if (candidates.get(j) instanceof Package && ((Package) candidates.get(j)).getNameString().equals(path[i])) {
                    next = (Namespace) candidates.get(j);
                }
            }
            if (next == null) {
                return null;
            }
            ns = next;
            // The next part is sought among all owned elements of the package just found.
            candidates = ns.getAllOwnedElements();
        }
        return ns;
    }

    /**
     * The classifier a type name means: a primitive; a simple name imported by class, or a class
     * of the own or an imported package; else the class of that dotted name, made where it is
     * missing (a simple name in the own package, or the default package).
     */
    public Classifier2 resolve(String[] names, Document doc, List rootPackages) {
        // names must hold at least one part.
        String last = names[names.length - 1];
        if (names.length == 1 && JUPrimitive.getPrimitive(last) != null) {
            return JUPrimitive.getPrimitive(last);
        }
        Context file = root();
        String[] path = names;
        if (names.length == 1) {
            // No break: of two imports ending in the same name, the last one wins.
            for (int i = 0; i < file.classImports.size(); i++) {
                String[] imported = (String[]) file.classImports.get(i);
                if (imported[imported.length - 1].equals(last)) {
                    path = imported;
                }
            }
            // Skipped once a class import matched. The own package, first in the list, is searched
            // before the other packages.
            for (int i = 0; path == names && i < file.packageImports.size(); i++) {
                Namespace pkg = findPackage((String[]) file.packageImports.get(i), rootPackages);
                List found = pkg == null ? new ArrayList() : pkg.getOwnedElements(new UName(last));
                // Only the first element of that name is tested; if it is no classifier, the next
                // package is tried.
                if (!found.isEmpty() && found.get(0) instanceof Classifier2) {
                    return (Classifier2) found.get(0);
                }
            }
            // Example: {"List"} in a file of package {"a","b"} becomes {"a","b","List"}. With no
            // package at all, the name stays in the default package.
            if (path == names && !file.packageImports.isEmpty()) {
                String[] own = (String[]) file.packageImports.get(0);
                path = new String[own.length + 1];
                System.arraycopy(own, 0, path, 0, own.length);
                path[own.length] = last;
            }
        }
        // All parts but the last name the package; an empty prefix gives the default package.
        String[] prefix = new String[path.length - 1];
        System.arraycopy(path, 0, prefix, 0, prefix.length);
        Namespace ns = JavaParser.findOrCreatePackage(prefix.length == 0 ? null : prefix);
        return (Classifier2) JavaParser.findOrCreateClassifier(doc, ns, last + "$");
    }
}
