package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * 終了状態のプレゼンテーション.
 */
public class FinalStatePresentation extends StatePresentation {

    public static final long serialVersionUID = 702356297464603487L;
}
