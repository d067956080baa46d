/*
 * Models a javadoc member or class whose access and other flags are bits read through
 * java.lang.reflect.Modifier. One constructor ties the element to an owning class and the other to
 * a package. containingPackage uses whichever was given, and the is-methods each test one bit of
 * the stored value.
 */
package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.ProgramElementDoc;

import java.lang.reflect.Modifier;

/**
 * A documented element with modifiers that belongs to a class, or to a package for a class
 * itself.
 */
public abstract class MemberDocImpl extends DocElement implements ProgramElementDoc {

    /**
     * Bits in the java.lang.reflect.Modifier encoding: public static final, for example, is 0x1 |
     * 0x8 | 0x10 = 0x19.
     */
    public int modifiers;
    public ClassDoc owner;
    public PackageDocImpl containing;

    public MemberDocImpl(String name, int modifiers, ClassDoc owner) {
        super(name);
        this.modifiers = modifiers;
        this.owner = owner;
    }

    public MemberDocImpl(String name, int modifiers, PackageDocImpl containing) {
        super(name);
        this.modifiers = modifiers;
        this.containing = containing;
    }

    public PackageDoc containingPackage() {
        // An element built with an owner takes its package from that owner. An element built with
        // a package answers with that package directly.
        return containing != null ? containing : owner.containingPackage();
    }

    public String qualifiedName() {
        // Joins the owner's qualified name and this name with a dot: owner "p.A" and name "run"
        // give "p.A.run".
        return owner.qualifiedName() + "." + name();
    }

    public boolean isPublic() {
        return Modifier.isPublic(modifiers);
    }

    public boolean isProtected() {
        return Modifier.isProtected(modifiers);
    }

    public boolean isPrivate() {
        return Modifier.isPrivate(modifiers);
    }

    public boolean isPackagePrivate() {
        // True when none of the three access bits is set: modifiers of Modifier.STATIC alone give
        // true.
        return !isPublic() && !isProtected() && !isPrivate();
    }

    public boolean isStatic() {
        return Modifier.isStatic(modifiers);
    }

    public boolean isFinal() {
        return Modifier.isFinal(modifiers);
    }
}
