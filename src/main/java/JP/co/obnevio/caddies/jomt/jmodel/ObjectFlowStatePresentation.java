/*
 * An object flow state, drawn like a simple state.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * オブジェクトフロー状態のプレゼンテーション.
 */
public class ObjectFlowStatePresentation extends SimpleStatePresentation {

    public static final long serialVersionUID = 369719277897591911L;
}
