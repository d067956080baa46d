/*
 * Offers three changeability kinds as constants built by a private constructor. Equality and
 * hashCode use only the int value, so a deserialized instance equals its constant; compare with
 * equals rather than ==.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** An enumeration of the UML data types; values compare equal after deserialization. */
public class UChangeableKind implements Serializable {

    public static final UChangeableKind NONE = new UChangeableKind(0, "none");
    public static final UChangeableKind FROZEN = new UChangeableKind(1, "frozen");
    public static final UChangeableKind ADD_ONLY = new UChangeableKind(2, "add only");

    private final int value;
    private final String text;

    private UChangeableKind(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public boolean equals(Object o) {
        return o instanceof UChangeableKind && ((UChangeableKind) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return text;
    }
}
