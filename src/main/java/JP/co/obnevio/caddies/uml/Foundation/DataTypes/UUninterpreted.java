package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** A text kept as it was written, such as a definition or a tagged value. */
public class UUninterpreted implements Serializable {

    private String body;

    public UUninterpreted(String body) {
        // A null body becomes empty text, so a null body and an empty body compare equal.
        this.body = body == null ? "" : body;
    }

    public String getBody() {
        return body;
    }

    public boolean equals(Object o) {
        return o instanceof UUninterpreted && ((UUninterpreted) o).body.equals(body);
    }

    public int hashCode() {
        return body.hashCode();
    }

    public String toString() {
        return body;
    }
}
