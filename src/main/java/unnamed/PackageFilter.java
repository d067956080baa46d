package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.RootDoc;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The RootDoc of the built classes and packages: it completes them (kinds, member arrays, the
 * classes of each package) and answers which of them the options include. An access option
 * (-public, -protected, -package, -private) includes the classes of that access and wider; without
 * one, every class is included.
 */
public class PackageFilter implements RootDoc {

    /** The options of the last RootDoc; isIncluded reads them. */
    public static String[][] options = new String[0][];

    public PackageFilter(String[][] options) {
        // The options are static, so each new filter replaces them for every isIncluded call. A
        // null array leaves no options, so every class is included.
        PackageFilter.options = options == null ? new String[0][] : options;
        // Set first, so they are in place while every class is finished.
        ClassDocImpl.errorClass = ClassDocImpl.lookup("java.lang.Error");
        ClassDocImpl.exceptionClass = ClassDocImpl.lookup("java.lang.Exception");
        ClassDocImpl[] classes = ClassDocImpl.allValues();
        for (int i = 0; i < classes.length; i++) {
            classes[i].finish();
        }
        // Packages sort their classes only after every class has been finished.
        PackageDocImpl[] packages = PackageDocImpl.getAllPackages();
        for (int i = 0; i < packages.length; i++) {
            packages[i].categorizeClasses();
        }
    }

    public static boolean isIncluded(ClassDocImpl cls) {
        int m = cls.modifiers;
        for (int i = 0; i < options.length; i++) {
            // An empty option row reads as "" and matches no access option.
            String option = options[i].length > 0 ? options[i][0] : "";
            // The first access option found decides; later ones are ignored. Example:
            // {{"-protected"}} keeps public and protected classes and drops package-private and
            // private ones. With only "-private", no branch matches and true is returned.
            if (option.equals("-public")) {
                return Modifier.isPublic(m);
            } else if (option.equals("-protected")) {
                return Modifier.isPublic(m) || Modifier.isProtected(m);
            } else if (option.equals("-package")) {
                // Everything except private classes.
                return !Modifier.isPrivate(m);
            }
        }
        return true;
    }

    public static boolean isIncluded(PackageDocImpl pkg) {
        // Every package is included; specifiedPackages then drops packages that hold no classes.
        return true;
    }

    public ClassDoc[] classes() {
        List list = new ArrayList();
        ClassDocImpl[] classes = ClassDocImpl.allValues();
        for (int i = 0; i < classes.length; i++) {
            if (classes[i].isIncluded()) {
                list.add(classes[i]);
            }
        }
        return (ClassDoc[]) list.toArray(new ClassDoc[list.size()]);
    }

    /** The included packages that hold a class. */
    public PackageDoc[] specifiedPackages() {
        List list = new ArrayList();
        PackageDocImpl[] packages = PackageDocImpl.getAllPackages();
        for (int i = 0; i < packages.length; i++) {
            // An included package with no classes is left out.
            if (packages[i].isIncluded() && packages[i].allClasses().length > 0) {
                list.add(packages[i]);
            }
        }
        return (PackageDoc[]) list.toArray(new PackageDoc[list.size()]);
    }

    public ClassDoc[] specifiedClasses() {
        // The same set that classes returns.
        return classes();
    }
}
