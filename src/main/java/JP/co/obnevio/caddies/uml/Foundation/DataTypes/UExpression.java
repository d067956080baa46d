/*
 * Wraps expression text, turning a null body into an empty string. Two expressions are equal only
 * when they are of exactly the same class and have equal bodies, so a UArgListsExpression never
 * equals a plain UExpression with the same text.
 */
package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

import java.io.Serializable;

/** An expression such as an initial value, kept as its text. */
public class UExpression implements Serializable, Cloneable {

    private String body;

    public UExpression(String body) {
        this.body = body == null ? "" : body;
    }

    public String getBody() {
        return body;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((UExpression) o).body.equals(body);
    }

    public int hashCode() {
        return body.hashCode();
    }

    public String toString() {
        return body;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable.
            throw new InternalError();
        }
    }
}
