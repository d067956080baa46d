/*
 * Declares a model element holding an expression value that can be read and replaced.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UExpression;

public interface Argument extends ModelElement2 {
    UExpression getValue();
    void setValue(UExpression value);
}
