package unnamed;

import java.util.Vector;

/** Helpers for the lists that the model keeps. */
public class CollectionUtil {

    /** A new vector holding the same elements. */
    public static Vector copy(Vector v) {
        return v == null ? new Vector() : new Vector(v);
    }

    /** A new vector holding a clone of each element that can be cloned. */
    public static Vector cloneVector(Vector v) {
        Vector copy = new Vector();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                Object o = v.get(i);
                copy.add(o instanceof JP.co.obnevio.caddies.uml.util.ExObservable
                    ? ((JP.co.obnevio.caddies.uml.util.ExObservable) o).clone() : o);
            }
        }
        return copy;
    }
}
