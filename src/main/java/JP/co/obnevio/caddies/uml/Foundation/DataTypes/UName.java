/*
 * Wraps a model element's name text, comparing and hashing by that text alone.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** The name of a model element; names compare by their text. */
public class UName implements Serializable {

    private String name;

    public UName() {
        this("");
    }

    public UName(String name) {
        // Null becomes the empty string, so equals, hashCode and toString never dereference null.
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof UName && ((UName) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
