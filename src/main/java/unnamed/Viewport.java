package unnamed;

/** The part of a diagram that a view shows, and how model and view coordinates relate. */
public interface Viewport {

    double getScale();

    double getViewX();

    double getViewY();

    /**
     * ViewTransform returns its origin offset here, not a width.
     */
    double getViewWidth();

    double getViewHeight();

    double toModelX(int x);

    double toModelY(int y);
}
