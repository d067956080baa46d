package JP.co.obnevio.caddies.uml.java;

import JP.co.obnevio.caddies.uml.Foundation.Core.UClassifierImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UPrimitive;

/**
 *  Javaのプリミティブ型: one shared element per type, found by its Java name.
 */
public class JUPrimitive extends UClassifierImp implements UPrimitive {

    /**
     * Kept fixed so that saved projects still read back. A new value makes older saved data fail
     * to load.
     */
    public static final long serialVersionUID = -3137592468380432286L;

    public static final JUPrimitive VOID = new JUPrimitive("void");
    public static final JUPrimitive BOOLEAN = new JUPrimitive("boolean");
    public static final JUPrimitive BYTE = new JUPrimitive("byte");
    public static final JUPrimitive CHARACTER = new JUPrimitive("char");
    public static final JUPrimitive SHORT = new JUPrimitive("short");
    public static final JUPrimitive INT = new JUPrimitive("int");
    public static final JUPrimitive LONG = new JUPrimitive("long");
    public static final JUPrimitive FLOAT = new JUPrimitive("float");
    public static final JUPrimitive DOUBLE = new JUPrimitive("double");

    /**
     * getPrimitive searches only this array. A new constant must be added here too, or lookup and
     * readResolve will miss it.
     */
    private static final JUPrimitive[] ALL = {
        VOID, BOOLEAN, BYTE, CHARACTER, SHORT, INT, LONG, FLOAT, DOUBLE
    };

    private JUPrimitive(String name) {
        setNameString(name);
    }

    /** The primitive type of this Java name, or null if the name is not one. */
    public static UPrimitive getPrimitive(String name) {
        for (int i = 0; i < ALL.length; i++) {
            // Names match exactly and case-sensitively. A null argument finds nothing.
            if (ALL[i].getNameString().equals(name)) {
                return ALL[i];
            }
        }
        return null;
    }

    /** A project read back uses the shared element. */
    private Object readResolve() {
        // Deserialization makes a new object. Returning the shared constant keeps == against INT
        // and the others true. A name outside ALL keeps the object as it was read.
        UPrimitive p = getPrimitive(getNameString());
        return p != null ? p : this;
    }

    public boolean isSearchable() {
        return false;
    }
}
