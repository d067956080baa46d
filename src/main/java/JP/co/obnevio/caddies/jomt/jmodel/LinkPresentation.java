package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;

/**
 * 線のプレゼンテーション: a presentation drawn as a route between other presentations.
 */
public abstract class LinkPresentation extends JomtPresentation {

    /**
     * Subclasses supply both routes; callers must handle a null array from either one.
     */
    public static final long serialVersionUID = -3898221012286112081L;

    /** The drawn route, its ends on the outlines of the presentations it joins; null if none. */
    public abstract Pnt2d[] getOuterPoints();

    /** The route with its bend points; null if none. */
    public abstract Pnt2d[] getAllPoints();
}
