package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.PackageDoc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Represents a Java package.  Provides access to information about the package,
 * the package's comments and tags, and the classes in the package.
 *
 * @see ClassDoc
 */
public class PackageDocImpl extends DocElement implements PackageDoc {

	//////////////////////////////////////////////////////////////////////
	/*
	 * Factory method.
	 */

	public static Map packagesByName = new HashMap();

	/**
	 * Return the package specified by 'name'.
	 */
	public static PackageDocImpl getPackage(String packageName)
	{
		// Packages are cached by name, so the same name always yields the same instance. An empty
		// name maps to the shared DEFAULT_PACKAGE, which is registered in the map on first
		// request.
		PackageDocImpl pkg =
			(PackageDocImpl)packagesByName.get(packageName);
		if (pkg == null) {
			if (packageName.length() == 0) {
				pkg = DEFAULT_PACKAGE;
			} else {
				pkg = new PackageDocImpl(packageName);
			}
			packagesByName.put(packageName, pkg);
		}
		return pkg;
	}

	/**
	 * Return all packages.
	 */
	public static PackageDocImpl[] getAllPackages()
	{
		// Order follows the HashMap and is unspecified. Only packages already requested through
		// getPackage are returned.
		return (PackageDocImpl[])packagesByName.values().
				toArray(new PackageDocImpl[packagesByName.size()]);
	}

	//////////////////////////////////////////////////////////////////////

	public List classList = new ArrayList();

	public ClassDoc[] allClassesArray;
	public ClassDoc[] errorsArray;
	public ClassDoc[] exceptionsArray;
	public ClassDoc[] interfacesArray;
	public ClassDoc[] ordinaryClassesArray;
	public static PackageDoc[] NO_PACKAGES = new PackageDoc[0];
	public static PackageDocImpl DEFAULT_PACKAGE = new PackageDocImpl("");

	/**
	 * Constructor
	 */
	private PackageDocImpl(String name) {
		super(name);
	}

	public void addClass(ClassDoc cd) {
		classList.add(cd);
	}

	/**
	 * Divide list of classes into separate arrays (by kind)
	 */
	public void categorizeClasses() {
		// Two passes: the first counts so each array can be sized exactly, the second fills. Kinds
		// are tested in order, so a class lands in at most one kind array. A class matching no
		// kind appears only in allClassesArray.
		int alle = 0, errs = 0, excs = 0, ints = 0, ords = 0;
		// categorize
		for (Iterator iter = classList.iterator(); iter.hasNext();) {
			ClassDoc cd = (ClassDoc)iter.next();
			alle++;
			if (cd.isOrdinaryClass()) {
				ords++;
			} else if(cd.isInterface()) {
				ints++;
			} else if(cd.isError()) {
				errs++;
			} else if(cd.isException()) {
				excs++;
			}
		}
		// fill
		allClassesArray = new ClassDoc[alle];
		errorsArray = new ClassDoc[errs];
		exceptionsArray = new ClassDoc[excs];
		interfacesArray = new ClassDoc[ints];
		ordinaryClassesArray = new ClassDoc[ords];
		int iord = 0, iint = 0, iexc = 0, ierr = 0, iall = 0;
		for (Iterator iter = classList.iterator(); iter.hasNext();) {
			ClassDoc cd = (ClassDoc)iter.next();			
			allClassesArray[iall++] = cd;
			if (cd.isOrdinaryClass()) {
				ordinaryClassesArray[iord++] = cd;
			} else if(cd.isInterface()) {
				interfacesArray[iint++] = cd;
			} else if(cd.isError()) {
				errorsArray[ierr++] = cd;
			} else if(cd.isException()) {
				exceptionsArray[iexc++] = cd;
			}
		}

		// After the list is cleared, a later call sees only classes added since, and replaces all
		// arrays with those.
		classList.clear();
	}

    /**
     * Return true if this PackageDoc is included in the active set.
     */
    public boolean isIncluded() {
		return PackageFilter.isIncluded(this);
    }


	/**
	 * Return all classes in this package.
	 */
	public ClassDoc[] allClasses() {
		// Null until categorizeClasses has run.
		return allClassesArray;
	}

	/**
	 *  Return all <i>ordinary</i> classes (that is, classes but not interfaces,
	 *  exceptions or errors) in this package.
	 */
	public ClassDoc[] ordinaryClasses()
	{
		return ordinaryClassesArray;
	}

	/**
	 *  Return all exception classes in this package.
	 */
	public ClassDoc[] exceptions()
	{
		return exceptionsArray;
	}

	/**
	 *  Return all error classes in this package.
	 */
	public ClassDoc[] errors()
	{
		return errorsArray;
	}

	/**
	 * Return all interfaces in this package.
	 */
	public ClassDoc[] interfaces()
	{
		return interfacesArray;
	}

	/**
	 * Not supported; always returns null.
	 */
	public ClassDoc[] allClasses(boolean filtered) {
		return null;
	}

	/**
	 * Find the class with the given simple name among the classes of
	 * this package, or return null if there is none.
	 */
	public ClassDoc findClass(String className) {
		// Linear scan on the simple name; the first match wins. Requires categorizeClasses to have
		// run.
		for (int i = 0; i < allClassesArray.length; i++)
			if (allClassesArray[i].name().equals(className))
				return allClassesArray[i];
		return null;
	}

}
