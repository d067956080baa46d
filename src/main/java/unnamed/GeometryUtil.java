package unnamed;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/** Helpers for points and lists of points. */
public class GeometryUtil {

    public static List copyList(List list) {
        // A shallow copy: the new list can change apart from the old one, but shares its elements.
        return new ArrayList(list);
    }

    /** The direction from one point to another: 0 right, 1 down, 2 left, 3 up. */
    public static int directionOf(Point from, Point to) {
        int dx = to.x - from.x;
        int dy = to.y - from.y;
        // Ties go sideways: equal distances, or equal points, give 0 or 2.
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx >= 0 ? 0 : 2;
        }
        return dy >= 0 ? 1 : 3;
    }
}
