/*
 * Defines nine fixed pseudostate kinds, each an int code from 0 to 8 with display text; equality
 * and hashing use only the code, so a copy read back by deserialization equals its constant even
 * though it is a different object.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** An enumeration of the UML data types; values compare equal after deserialization. */
public class UPseudostateKind implements Serializable {

    public static final UPseudostateKind INITIAL = new UPseudostateKind(0, "initial");
    public static final UPseudostateKind DEEP_HISTORY = new UPseudostateKind(1, "deep history");
    public static final UPseudostateKind SHALLOW_HISTORY = new UPseudostateKind(2, "shallow history");
    public static final UPseudostateKind JOIN = new UPseudostateKind(3, "join");
    public static final UPseudostateKind FORK = new UPseudostateKind(4, "fork");
    public static final UPseudostateKind BRANCH = new UPseudostateKind(5, "branch");
    public static final UPseudostateKind JUNCTION = new UPseudostateKind(6, "junction");
    public static final UPseudostateKind FINAL = new UPseudostateKind(7, "final");
    public static final UPseudostateKind CHOICE = new UPseudostateKind(8, "choice");

    private final int value;
    private final String text;

    /**
     * Private, so no kinds beyond these nine constants are created in code.
     */
    private UPseudostateKind(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public boolean equals(Object o) {
        return o instanceof UPseudostateKind && ((UPseudostateKind) o).value == value;
    }

    /**
     * The code itself is the hash, so each constant hashes to a distinct value; CHOICE, for
     * example, hashes to 8.
     */
    public int hashCode() {
        return value;
    }

    public String toString() {
        return text;
    }
}
