/*
 * A simple state presentation that adds nothing beyond its serial version.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * アクション状態のプレゼンテーション.
 */
public class ActionStatePresentation extends SimpleStatePresentation {

    public static final long serialVersionUID = 313981404975937028L;
}
