/*
 * Holds a javadoc method's parameters, return type and thrown classes exactly as passed to the
 * constructor. The abstract and synchronized flags are read from the modifier bits kept by
 * MemberDocImpl.
 */
package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.Type;

import java.lang.reflect.Modifier;

/** Impl of MethodDoc: an operation with its parameters and return type. */
public class MethodDocImpl extends MemberDocImpl implements MethodDoc {

    /**
     * Shared zero-length array for callers that need a MethodDoc[] with no entries.
     */
    public static MethodDoc[] NO_METHODS = {};

    public Parameter[] params;
    public Type returnType;
    public ClassDoc[] thrown;

    public MethodDocImpl(String name, int modifiers, Parameter[] params, Type returnType,
            ClassDoc[] thrown, ClassDoc owner) {
        super(name, modifiers, owner);
        this.params = params;
        this.returnType = returnType;
        this.thrown = thrown;
    }

    public boolean isMethod() {
        // Always true, so this element reports itself as a method.
        return true;
    }

    public Parameter[] parameters() {
        // Returns the held array itself, so a caller's changes to it reach this object.
        return params;
    }

    /** Null where the operation has no return parameter. */
    public Type returnType() {
        return returnType;
    }

    public boolean isAbstract() {
        return Modifier.isAbstract(modifiers);
    }

    public boolean isSynchronized() {
        return Modifier.isSynchronized(modifiers);
    }
}
