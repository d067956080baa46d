/*
 * Transition presentation; only a serialization version on top of BinaryRelationPresentation.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * 遷移のプレゼンテーション.
 */
public class TransitionPresentation extends BinaryRelationPresentation {

    public static final long serialVersionUID = 221931924464953391L;
}
