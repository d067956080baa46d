/*
 * Groups generalizations that lead to one supertype so they can share a route. The group's
 * elements are its shared presentations, and bundledPoint is where that route leaves the
 * supertype.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;
import java.util.List;

/**
 * 汎化の共有グループ: generalizations to one supertype that share a route.
 */
public class GeneralizationGroupPresentation extends CompositeJomtPresentation {

    public static final long serialVersionUID = 994246401706834131L;


    protected UPresentation superPresentation;
    /**
     * Starts as a fresh Pnt2d, not null.
     */
    protected Pnt2d bundledPoint = new Pnt2d();

    public UPresentation getSuperPresentation() {
        return superPresentation;
    }

    public void setSuperPresentation(UPresentation p) {
        superPresentation = p;
        setChanged();
    }

    public List getSharedPresentations() {
        // The same list as getElements from the composite base.
        return getElements();
    }

    public void setBundledPoint(Pnt2d p) {
        bundledPoint = p;
        setChanged();
    }

    public Pnt2d getBundledPoint() {
        return bundledPoint;
    }

    /** Where the shared route leaves the supertype. */
    public void setSourceEnd(double x, double y) {
        // Stores a new point rather than moving the old one, so a Pnt2d returned earlier keeps its
        // value.
        setBundledPoint(new Pnt2d(x, y));
    }
}
