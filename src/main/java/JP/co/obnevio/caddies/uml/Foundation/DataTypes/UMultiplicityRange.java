package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** One range lower..upper of a multiplicity; an upper bound of -1 is unlimited. */
public class UMultiplicityRange implements Serializable {

    /** A range whose bounds are not given, "*": one array level of an imported type. */
    public static final UMultiplicityRange UNDEFINED = new UMultiplicityRange(0, -1);

    private final int lower;
    private final int upper;

    public UMultiplicityRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public int getLower() {
        return lower;
    }

    public int getUpper() {
        return upper;
    }

    public boolean equals(Object o) {
        return o instanceof UMultiplicityRange
            && ((UMultiplicityRange) o).lower == lower && ((UMultiplicityRange) o).upper == upper;
    }

    public int hashCode() {
        // For 1..5 this is 1 * 31 + 5 = 36. Equal ranges always give equal hashes.
        return lower * 31 + upper;
    }

    public String toString() {
        String up = upper < 0 ? "*" : String.valueOf(upper);
        // 1..1 prints "1", 0..-1 prints "*", 2..-1 prints "2..*" and 0..3 prints "0..3". Any
        // negative upper bound prints as "*".
        return lower == upper ? up : lower == 0 && upper < 0 ? "*" : lower + ".." + up;
    }
}
