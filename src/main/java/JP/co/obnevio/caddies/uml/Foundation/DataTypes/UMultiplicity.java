package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;
import java.util.Vector;

/**
 * A multiplicity: a list of ranges. The type of an attribute or parameter of array rank n has
 * the one range 0..n, as the javadoc data of the model reads it.
 */
public class UMultiplicity implements Serializable, Cloneable {

    private Vector ranges = new Vector();

    public UMultiplicity() {
    }

    public UMultiplicity(UMultiplicityRange range) {
        addMultiplicityRange(range);
    }

    /** The multiplicity of an array type of this rank; null for none. */
    public static UMultiplicity ofRank(int rank) {
        // Rank 0 gives null, no multiplicity; rank 2 gives the one range 0..2.
        return rank == 0 ? null : new UMultiplicity(new UMultiplicityRange(0, rank));
    }

    /** The array rank: the span of the first range. */
    public int getArrayRank() {
        UMultiplicityRange range = getMultiplicityRange(0);
        // Only the first range counts: 0..2 gives rank 2; no ranges, or a range whose upper is
        // below its lower, gives 0.
        return range == null ? 0 : Math.max(0, range.getUpper() - range.getLower());
    }

    public void addMultiplicityRange(UMultiplicityRange range) {
        ranges.add(range);
    }

    public UMultiplicityRange getMultiplicityRange(int i) {
        // An index past the end gives null instead of throwing; a negative one still throws.
        return i < ranges.size() ? (UMultiplicityRange) ranges.get(i) : null;
    }

    public int getRangeCount() {
        return ranges.size();
    }

    public boolean equals(Object o) {
        // Equal when both hold equal ranges in the same order.
        return o instanceof UMultiplicity && ((UMultiplicity) o).ranges.equals(ranges);
    }

    public int hashCode() {
        return ranges.hashCode();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ranges.size(); i++) {
            // Ranges joined by "," with no spaces; no ranges gives "".
            buf.append(i == 0 ? "" : ",").append(ranges.get(i));
        }
        return buf.toString();
    }

    public Object clone() {
        try {
            UMultiplicity m = (UMultiplicity) super.clone();
            // The copy gets its own list, so adding ranges to it leaves the original alone; the
            // range objects are shared.
            m.ranges = (Vector) ranges.clone();
            return m;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
