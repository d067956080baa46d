/*
 * Offers three call-concurrency kinds as constants built by a private constructor. Equality and
 * hashCode depend only on the int value, so a deserialized instance equals its constant; compare
 * with equals rather than ==, and toString gives the text.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** An enumeration of the UML data types; values compare equal after deserialization. */
public class UCallConcurrencyKind implements Serializable {

    public static final UCallConcurrencyKind SEQUENTIAL = new UCallConcurrencyKind(0, "sequential");
    public static final UCallConcurrencyKind GUARDED = new UCallConcurrencyKind(1, "guarded");
    public static final UCallConcurrencyKind CONCURRENT = new UCallConcurrencyKind(2, "concurrent");

    private final int value;
    private final String text;

    private UCallConcurrencyKind(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public boolean equals(Object o) {
        return o instanceof UCallConcurrencyKind && ((UCallConcurrencyKind) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return text;
    }
}
