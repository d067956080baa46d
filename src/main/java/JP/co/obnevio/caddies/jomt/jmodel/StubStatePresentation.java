/*
 * Stub-state presentation; only a serialization version on top of StateVertexPresentation.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * スタブ状態のプレゼンテーション.
 */
public class StubStatePresentation extends StateVertexPresentation {

    public static final long serialVersionUID = 529964486617135291L;
}
