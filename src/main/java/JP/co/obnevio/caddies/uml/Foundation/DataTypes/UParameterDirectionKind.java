/*
 * Defines four fixed parameter directions, each an int code with display text; equality and
 * hashing use only the code, so a deserialized copy equals its constant.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** An enumeration of the UML data types; values compare equal after deserialization. */
public class UParameterDirectionKind implements Serializable {

    public static final UParameterDirectionKind IN = new UParameterDirectionKind(0, "in");
    public static final UParameterDirectionKind OUT = new UParameterDirectionKind(1, "out");
    public static final UParameterDirectionKind INOUT = new UParameterDirectionKind(2, "inout");
    public static final UParameterDirectionKind RETURN = new UParameterDirectionKind(3, "return");

    private final int value;
    private final String text;

    /**
     * Private, so the four constants are the only instances this class creates in code.
     */
    private UParameterDirectionKind(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public boolean equals(Object o) {
        return o instanceof UParameterDirectionKind && ((UParameterDirectionKind) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    /**
     * Returns the display text, for example "inout" for INOUT.
     */
    public String toString() {
        return text;
    }
}
