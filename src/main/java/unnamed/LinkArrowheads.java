/*
 * Adds arrowhead markers for a link's ends to its point list. Callers set a type and an arrow flag
 * for each end. getArrowheads takes the direction of each end from its first two or last two
 * points, maps type and direction to a code, and appends an ArrowHead for that end's element after
 * the points.
 */
package unnamed;

import java.awt.Point;
import java.util.List;
import java.util.ListIterator;

/**
 * リンクの矢印を表現します。
 */
public class LinkArrowheads extends LinkBase {

    /**
     * 矢印のスタイルを設定します。
     */
    public void setStartType(int newType) {
        startType = newType;
    }

    /**
     * 矢印のスタイルを設定します。
     */
    public void setEndType(int newType) {
        endType = newType;
    }

    /**
     * 開始点の端点を設定します。
     */
    public void setStartArrow(boolean aBoolean) {
        startArrow = aBoolean;
    }

    /**
     * 終了点の端点を設定します。
     */
    public void setEndArrow(boolean aBoolean) {
        endArrow = aBoolean;
    }

    /**
     * 点のリストに端点の矢印を加えて返します。
     */
    public ListIterator getArrowheads() {

        // At least two points are needed, because each end reads its own point and its neighbour.
        List points = GeometryUtil.copyList(this.points);

        // A nonzero type always decides the code. With type 0, the plain arrow is drawn only when
        // this end's flag is set and the other end's is not, so setting both flags draws neither.
        // For example, startType 0 with startArrow true and endArrow false uses
        // arrowCodeForDirection.
        if (startType != 0 || (startArrow && !endArrow)) {
            int direction = GeometryUtil.directionOf
                ((Point) this.points.get(0), (Point) this.points.get(1));
            int arrowCode = -1;
            if (startType != 0) {
                arrowCode = arrowCodeFor(startType, direction);
            } else {
                arrowCode = arrowCodeForDirection(direction);
            }
            if (arrowCode != -1) {
                points.add(new ArrowHead(startElement, arrowCode));
            }
        }
        if (endType != 0 || (endArrow && !startArrow)) {
            // The direction runs from the last point toward the one before it, mirroring the start
            // end.
            int direction =
                GeometryUtil.directionOf((Point) this.points.get(this.points.size() - 1),
                                         (Point) this.points.get(this.points.size() - 2));
            int arrowCode = -1;
            if (endType != 0) {
                arrowCode = arrowCodeFor(endType, direction);
            } else {
                arrowCode = arrowCodeForDirection(direction);
            }
            if (arrowCode != -1) {
                points.add(new ArrowHead(endElement, arrowCode));
            }
        }
        return points.listIterator();
    }

    /**
     * Type 1 maps directions 0 to 3 onto codes 28 down to 25, and type 2 maps them onto 32 down to
     * 29. Any other type or direction returns -1, which getArrowheads treats as no arrowhead.
     */
    protected int arrowCodeFor(int type, int direction) {
        if (type == 1) {
            switch (direction) {
                case 0:
                    return 28;
                case 1:
                    return 27;
                case 2:
                    return 26;
                case 3:
                    return 25;
            }
        } else if (type == 2) {
            switch (direction) {
                case 0:
                    return 32;
                case 1:
                    return 31;
                case 2:
                    return 30;
                case 3:
                    return 29;
            }
        }
        return -1;
    }

    /**
     * Used when an end's type is 0: directions 0 to 3 give 44 down to 41, and anything else gives
     * -1.
     */
    protected int arrowCodeForDirection(int direction) {
        switch (direction) {
            case 0:
                return 44;
            case 1:
                return 43;
            case 2:
                return 42;
            case 3:
                return 41;
        }
        return -1;
    }

    /**
     * 始点のヘッドのタイプです。
     */
    protected int startType = 0;
    /**
     * 終点のヘッドのタイプです。
     */
    protected int endType = 0;

    /**
     * Flags for the plain arrowhead; they only matter while the matching end's type is 0.
     */
    protected boolean startArrow = false;
    protected boolean endArrow = false;
}
