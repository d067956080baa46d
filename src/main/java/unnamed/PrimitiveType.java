/*
 * Provides one shared constant for each Java primitive keyword and for void. The private
 * constructor keeps these nine the only instances, so they can be compared by identity.
 */
package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.Type;

/** The Java primitive types, named by their keywords. */
public class PrimitiveType implements Type {

    public static final PrimitiveType BOOLEAN = new PrimitiveType("boolean");
    public static final PrimitiveType BYTE = new PrimitiveType("byte");
    public static final PrimitiveType CHAR = new PrimitiveType("char");
    public static final PrimitiveType DOUBLE = new PrimitiveType("double");
    public static final PrimitiveType FLOAT = new PrimitiveType("float");
    public static final PrimitiveType INT = new PrimitiveType("int");
    public static final PrimitiveType LONG = new PrimitiveType("long");
    public static final PrimitiveType SHORT = new PrimitiveType("short");
    public static final PrimitiveType VOID = new PrimitiveType("void");

    private final String name;

    private PrimitiveType(String name) {
        this.name = name;
    }

    public String typeName() {
        return name;
    }

    /**
     * Always empty: a primitive here is never an array.
     */
    public String dimension() {
        return "";
    }

    public ClassDoc asClassDoc() {
        // Null, because a primitive has no class documentation.
        return null;
    }

    public String toString() {
        return name;
    }
}
