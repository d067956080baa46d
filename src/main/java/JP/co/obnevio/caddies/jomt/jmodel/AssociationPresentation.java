/*
 * Presents an association as a binary relation with six labels: the name, the stereotype, and a
 * role and a multiplicity for each end. On each update it reads the texts from the association
 * model and its two connections, and places the labels along the outer route. It then passes the
 * update to the superclass, which notifies this presentation's observers.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import java.util.Observable;
import unnamed.Association;
import unnamed.AssociationEnd2;

/**
 * 関連のプレゼンテーション: connection 0 of the association is end A, at the source; 1 is end B.
 */
public class AssociationPresentation extends BinaryRelationPresentation {

    public static final long serialVersionUID = 805491215487172303L;


    protected LabelPresentation namePresentation = new LabelPresentation();

    public LabelPresentation getNamePresentation() {
        return namePresentation;
    }

    protected LabelPresentation stereotypePresentation = new LabelPresentation();

    public LabelPresentation getStereotypePresentation() {
        return stereotypePresentation;
    }

    protected LabelPresentation multiplicityAPresentation = new LabelPresentation();

    public LabelPresentation getMultiplicityAPresentation() {
        return multiplicityAPresentation;
    }

    protected LabelPresentation multiplicityBPresentation = new LabelPresentation();

    public LabelPresentation getMultiplicityBPresentation() {
        return multiplicityBPresentation;
    }

    protected LabelPresentation roleAPresentation = new LabelPresentation();

    public LabelPresentation getRoleAPresentation() {
        return roleAPresentation;
    }

    protected LabelPresentation roleBPresentation = new LabelPresentation();

    public LabelPresentation getRoleBPresentation() {
        return roleBPresentation;
    }

    /** The name is read from right to left. */
    public static final int LEFT = 1;

    protected int nameDirectionReverse = 0;
    /**
     * Off by default. SetAssociationNameDirectionVisibleCommand flips it through the getter and
     * setter below.
     */
    protected boolean nameDirectionVisible = false;

    public int getNameDirectionReverse() {
        return nameDirectionReverse;
    }

    public boolean getNameDirectionVisible() {
        return nameDirectionVisible;
    }

    public void setNameDirectionVisible(boolean value) {
        nameDirectionVisible = value;
        setChanged();
    }

    /**
     * Requires the model to be an Association with at least two connections. The cast is redone on
     * every call.
     */
    private AssociationEnd2 end(int i) {
        return ((Association) model).getConnection(i);
    }

    public UAggregationKind getAggregationKindA() {
        return end(0).getAggregation();
    }

    public UAggregationKind getAggregationKindB() {
        return end(1).getAggregation();
    }

    public boolean isNavigableA() {
        return end(0).isNavigable();
    }

    public boolean isNavigableB() {
        return end(1).isNavigable();
    }

    /** The labels follow the model and the route: the name at its middle, the ends' texts at its ends. */
    public void update(Observable o, Object arg) {
        Pnt2d[] p = getOuterPoints();
        // Without a model, or while an end is unset (null route), the labels keep their old text
        // and place, but observers are still notified.
        if (model != null && p != null) {
            // The name sits at the midpoint of the two outer ends and ignores bends. Ends (0,0)
            // and (100,40) put it at (54,20) after the 4 px shift.
            place(namePresentation, model.getNameString(), mid(p[0], p[p.length - 1]), 0);
            // The stereotype sits 15 above the name and is empty when none is set; otherwise its
            // name is wrapped in << >>.
            place(stereotypePresentation, model.getStereotype() == null ? "" : "<<" + model.getStereotype().getNameString() + ">>",
                mid(p[0], p[p.length - 1]), -15);
            place(roleAPresentation, end(0).getNameString(), p[0], 0);
            place(roleBPresentation, end(1).getNameString(), p[p.length - 1], 0);
            // Each multiplicity sits 15 below its role name, at the same end point.
            place(multiplicityAPresentation, text(end(0).getMultiplicity()), p[0], 15);
            place(multiplicityBPresentation, text(end(1).getMultiplicity()), p[p.length - 1], 15);
        }
        super.update(o, arg);
    }

    private static String text(UMultiplicity m) {
        // An unset multiplicity shows as empty text.
        return m == null ? "" : m.toString();
    }

    private static Pnt2d mid(Pnt2d a, Pnt2d b) {
        return new Pnt2d((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    /**
     * Each label is shifted 4 to the right of its anchor. A positive dy moves it down and a
     * negative dy moves it up.
     */
    private static void place(LabelPresentation label, String text, Pnt2d at, double dy) {
        label.setLabel(text);
        label.setLocation(new Pnt2d(at.x + 4, at.y + dy));
    }
}
