package JP.co.obnevio.caddies.uml.Foundation.DataTypes;

/** The argument lists of a dynamic action state. */
public class UArgListsExpression extends UExpression {

    /**
     * UExpression.equals compares classes, so this never equals a plain UExpression with the same
     * body.
     */
    public UArgListsExpression(String body) {
        super(body);
    }
}
