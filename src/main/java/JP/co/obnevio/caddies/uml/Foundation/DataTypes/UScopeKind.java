/*
 * Defines two scope kinds, instance (code 0) and classifier (code 1); equality and hashing use
 * only the code, so a deserialized copy equals its constant.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** An enumeration of the UML data types; values compare equal after deserialization. */
public class UScopeKind implements Serializable {

    public static final UScopeKind INSTANCE = new UScopeKind(0, "instance");
    public static final UScopeKind CLASSIFIER = new UScopeKind(1, "classifier");

    private final int value;
    private final String text;

    private UScopeKind(int value, String text) {
        this.value = value;
        this.text = text;
    }

    /**
     * The text is ignored, so only the code decides equality.
     */
    public boolean equals(Object o) {
        return o instanceof UScopeKind && ((UScopeKind) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return text;
    }
}
