package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * 開始状態のプレゼンテーション.
 */
public class InitialStatePresentation extends PseudoStatePresentation {

    public static final long serialVersionUID = 57187475540097988L;

    /** A start state is a filled circle of one size. */
    public double getDefaultWidth() {
        // A fixed 20 by 20, whatever the name.
        return 20;
    }

    public double getDefaultHeight() {
        return 20;
    }
}
