/*
 * An abstract route presentation; it adds nothing to LinkPresentation.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * 経路のプレゼンテーション; see LinkPresentation.
 */
public abstract class PathPresentation extends LinkPresentation {

    public static final long serialVersionUID = 366991344033844602L;
}
