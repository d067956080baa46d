/*
 * Presents a collaboration-diagram message as a box that sits beside a link. setGroup attaches the
 * message to a link and starts observing it. From then on, update moves the box by however far the
 * middle of the link's route has moved. Notifications from any other source go to the base
 * handling.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;

import java.util.Observable;

/**
 * コラボレーション図のメッセージのプレゼンテーション.
 */
public class MessageCLPresentation extends RectPresentation {

    public static final long serialVersionUID = 815793922943845941L;


    protected boolean parameterVisibility = true;

    public boolean getParameterVisibility() {
        return parameterVisibility;
    }

    public void setParameterVisibility(boolean value) {
        parameterVisibility = value;
        setChanged();
    }

    /**
     * Starts at 0 and has no setter here.
     */
    protected Integer direction = Integer.valueOf(0);

    public Integer getDirection() {
        return direction;
    }

    /** The middle of the link that the message is drawn beside, when it was last followed. */
    protected Pnt2d linkMiddle;

    /** The message is drawn beside this link and follows it when it moves. */
    public void setGroup(JomtPresentation link) {
        // The link must be a BinaryRelationPresentation, because linkMiddle casts the group to
        // one.
        super.setGroup(link);
        link.addObserver(this);
        linkMiddle = linkMiddle();
    }

    private Pnt2d linkMiddle() {
        // The middle of the straight line between the route's first and last points. (0,0) to
        // (100,40) gives (50,20). A null route gives null.
        Pnt2d[] route = ((BinaryRelationPresentation) getGroup()).getAllPoints();
        return route == null ? null
            : new Pnt2d((route[0].x + route[route.length - 1].x) / 2, (route[0].y + route[route.length - 1].y) / 2);
    }

    public void update(Observable o, Object arg) {
        // Only notifications from the link are handled here; anything else goes to the base
        // update, which marks this presentation changed.
        if (o != null && o == getGroup()) {
            Pnt2d middle = linkMiddle();
            if (middle != null && linkMiddle != null && (middle.x != linkMiddle.x || middle.y != linkMiddle.y)) {
                // Moves by the difference between the two middles. A middle going from (50,20) to
                // (60,25) moves the box by (10,5).
                move(new Vec2d(middle.x - linkMiddle.x, middle.y - linkMiddle.y));
                notifyObservers(null);
            }
            // Kept even when null. If no previous middle was kept, the box does not move this
            // time, but the next change will move it.
            linkMiddle = middle;
            return;
        }
        super.update(o, arg);
    }
}
