package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * 終了状態のプレゼンテーション.
 */
public class FinalStatePresentation extends StatePresentation {

    public static final long serialVersionUID = 702356297464603487L;

    /** An end state is a filled circle in a ring of one size. */
    public double getDefaultWidth() {
        // A fixed 24 by 24, whatever the name.
        return 24;
    }

    public double getDefaultHeight() {
        return 24;
    }
}
