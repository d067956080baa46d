/*
 * Defines four visibility kinds, each an int code with display text; equality and hashing use only
 * the code, so a copy read back by deserialization equals its constant.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** An enumeration of the UML data types; values compare equal after deserialization. */
public class UVisibilityKind implements Serializable {

    public static final UVisibilityKind PUBLIC = new UVisibilityKind(0, "public");
    public static final UVisibilityKind PROTECTED = new UVisibilityKind(1, "protected");
    public static final UVisibilityKind PRIVATE = new UVisibilityKind(2, "private");
    public static final UVisibilityKind PACKAGE_PRIVATE = new UVisibilityKind(3, "package private");

    private final int value;
    private final String text;

    /**
     * Private, so only these four are made in code; a deserialized copy is a new object, so
     * compare with equals, not ==.
     */
    private UVisibilityKind(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public boolean equals(Object o) {
        return o instanceof UVisibilityKind && ((UVisibilityKind) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return text;
    }
}
