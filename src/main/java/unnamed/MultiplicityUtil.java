package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;

/** Texts of multiplicities. */
public class MultiplicityUtil {

    /** The array dimensions of a multiplicity as Java writes them: "[]" per level, "" for none. */
    public static String format(UMultiplicity multiplicity) {
        StringBuffer buf = new StringBuffer();
        // A null multiplicity gives "", rank 2 gives "[][]".
        for (int i = 0; multiplicity != null && i < multiplicity.getArrayRank(); i++) {
            buf.append("[]");
        }
        return buf.toString();
    }
}
