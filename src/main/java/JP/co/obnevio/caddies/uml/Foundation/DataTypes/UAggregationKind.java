/*
 * Offers three aggregation kinds as constants built by a private constructor. Equality and
 * hashCode depend only on the int value, so an instance read back from a stream equals its
 * constant though it is a different object; compare with equals, not ==.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** An enumeration of the UML data types; values compare equal after deserialization. */
public class UAggregationKind implements Serializable {

    public static final UAggregationKind NONE = new UAggregationKind(0, "none");
    public static final UAggregationKind AGGREGATE = new UAggregationKind(1, "aggregate");
    public static final UAggregationKind COMPOSITE = new UAggregationKind(2, "composite");

    private final int value;
    private final String text;

    private UAggregationKind(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public boolean equals(Object o) {
        return o instanceof UAggregationKind && ((UAggregationKind) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return text;
    }
}
