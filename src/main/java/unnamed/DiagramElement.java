package unnamed;

import java.util.BitSet;

/** A figure of a diagram's element; some flags pass on to its children. */
public abstract class DiagramElement extends Figure {

    protected static BitSet propagatedFlags = new BitSet();

    public static void setPropagatedFlags(BitSet f) {
        // A copy is kept, so later changes to the caller's set do not reach figures. The set is
        // shared by every figure.
        propagatedFlags = (BitSet) f.clone();
    }
}
