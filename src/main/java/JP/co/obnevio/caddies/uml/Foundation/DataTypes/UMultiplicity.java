package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;
import java.util.Vector;

/** A multiplicity: a list of ranges, one per array level of an imported type. */
public class UMultiplicity implements Serializable, Cloneable {

    private Vector ranges = new Vector();

    public UMultiplicity() {
    }

    public UMultiplicity(UMultiplicityRange range) {
        addMultiplicityRange(range);
    }

    public void addMultiplicityRange(UMultiplicityRange range) {
        ranges.add(range);
    }

    public UMultiplicityRange getMultiplicityRange(int i) {
        return i < ranges.size() ? (UMultiplicityRange) ranges.get(i) : null;
    }

    public int getRangeCount() {
        return ranges.size();
    }

    public boolean equals(Object o) {
        return o instanceof UMultiplicity && ((UMultiplicity) o).ranges.equals(ranges);
    }

    public int hashCode() {
        return ranges.hashCode();
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ranges.size(); i++) {
            buf.append(i == 0 ? "" : ",").append(ranges.get(i));
        }
        return buf.toString();
    }

    public Object clone() {
        try {
            UMultiplicity m = (UMultiplicity) super.clone();
            m.ranges = (Vector) ranges.clone();
            return m;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
