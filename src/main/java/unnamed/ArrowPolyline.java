/*
 * Draws a polyline whose two ends can each carry a decoration: none, two open strokes, a filled
 * triangle, a square in two colorings, or a circle. setArrowStyle removes the old decoration
 * figures and restores the end segment to full length. It then builds new child figures turned to
 * match the end segment and shortens that segment so it stops at the decoration. getArrowAngle,
 * getArrowBase and setArrowLength supply the direction, the circle center and the shortening. The
 * style setters pass every change on to the decoration figures, and setPoints rebuilds both ends
 * because decorations sit at the old endpoints.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;

public class ArrowPolyline extends LineFigure {
    /**
     * Decoration code for the first point: 0 none, 1 two strokes, 2 triangle, 3 square filled with
     * backgroundColor, 4 square using fillColor for both fill and background, 5 circle. It is
     * stored even when there are fewer than two points, so setPoints can apply it later.
     */
    public int startStyle = 0;
    public int endStyle = 0;
    /**
     * Child figures currently added for the start decoration; setArrowStyle removes exactly these
     * before building new ones, so they must match what addFigure received.
     */
    public Figure[] startArrows = new Figure[0];
    public Figure[] endArrows = new Figure[0];
    
    /**
     * Leaves the points to LineFigure's defaults and both ends undecorated.
     */
    public ArrowPolyline() {
    }
    
    /**
     * Both styles are applied after super(points), because building a decoration reads the points
     * and the line segments.
     */
    public ArrowPolyline(Pnt2d[] points, int startStyle, int endStyle) {
        super(points);
        setArrowStyle(0, startStyle);
        setArrowStyle(1, endStyle);
    }
    
    // end 0 is the first point of the line, end 1 the last one
    public void setArrowStyle(int end, int style) {
        // end picks which decoration to rebuild; any other value fails the assertion and changes
        // nothing.
        switch(end) {
            case 0:
                startStyle = style;
                // A decoration needs an end segment, so with fewer than two points only the style
                // code is recorded and the figures stay as they were.
                if (points.length > 1) {
                    // The old figures are removed first, so switching styles never leaves a stale
                    // decoration drawn.
                    for (int i = 0; i < startArrows.length; i++) {
                        removeFigure(startArrows[i]);
                    }
                    // The line runs to the end point again unless the new style cuts it back.
                    lines[0].setLine(points[0].x, points[0].y, lines[0].x2, lines[0].y2);
                    switch(style) {
                        case 0:
                            // Style 0 adds nothing and leaves the segment at the full length
                            // restored above.
                            startArrows = new Figure[0];
                            break;
                        default:
                            Assertions.fail();
                            // unknown styles fall through to the open arrow
                        case 1: {
                            // Two 12-unit strokes start at the end point along +x and get a
                            // RotationTransform about that point of the segment angle plus and
                            // minus π/6, that is 30 degrees either side. For example, segment
                            // angle 0 gives strokes at +30° and −30°. No shortening is applied, so
                            // the line still reaches the tip.
                            startArrows = new Figure[2];
                            Pnt2d[] angle = new Pnt2d[2];
                            angle[0] = new Pnt2d(points[0].x, points[0].y);
                            angle[1] = new Pnt2d(points[0].x + 12.0, points[0].y);
                            double angleAngle = getArrowAngle(0);
                            
                            LineFigure line = new LineFigure(angle);
                            line.setLineColor(lineColor);
                            line.setSelectable(false);
                            line.setFillColor(fillColor);
                            line.setLineWidth(lineWidth);
                            line.setMiterLimit(miterLimit);
                            line.setShadowColor(shadowColor);
                            line.setTransform(new RotationTransform(angleAngle + Math.PI/6, points[0]));
                            
                            startArrows[0] = line;
                            
                            // The second stroke is built from the same point array; only its
                            // rotation differs.
                            line = new LineFigure(angle);
                            
                            line.setSelectable(false);
                            line.setLineColor(lineColor);
                            line.setFillColor(fillColor);
                            line.setLineWidth(lineWidth);
                            line.setMiterLimit(miterLimit);
                            line.setShadowColor(shadowColor);
                            line.setTransform(new RotationTransform(angleAngle - Math.PI/6, points[0]));
                            
                            startArrows[1] = line;
                        
                            break;
                        }
                        case 2: {
                            // The triangle's tip is the end point and its base sits
                            // 11.258330249197702 along +x, 6.5 to either side. The whole shape is
                            // then rotated by the segment angle about the tip.
                            startArrows = new PolygonFigure[1];
                            Pnt2d[] aTriangle = new Pnt2d[3];
                            aTriangle[0] = new Pnt2d(points[0].x, points[0].y);
                            aTriangle[1] = new Pnt2d(points[0].x + 11.258330249197702, points[0].y + 6.5);
                            aTriangle[2] = new Pnt2d(points[0].x + 11.258330249197702, points[0].y - 6.5);
                            startArrows[0] = new PolygonFigure(aTriangle);
                            double angleAngle = getArrowAngle(0);
                            startArrows[0].setFilled(true);
                            startArrows[0].setLineColor(lineColor);
                            startArrows[0].setSelectable(false);
                            startArrows[0].setFillColor(fillColor);
                            startArrows[0].setBackgroundColor(backgroundColor);
                            startArrows[0].setLineWidth(lineWidth);
                            startArrows[0].setMiterLimit(miterLimit);
                            startArrows[0].setShadowColor(shadowColor);
                            startArrows[0].setTransform(new RotationTransform(angleAngle, points[0]));
                            // Shortening by the same 11.258330249197702 as the base offset makes
                            // the line stop at the triangle's base instead of running through to
                            // the tip.
                            setArrowLength(0, 11.258330249197702);
                            break;
                        }
                        case 3:
                            startArrows = new Figure[1];
                            // A 10 by 10 square with one corner on the end point, rotated by the
                            // segment angle minus π/4. This turns the diagonal leaving that
                            // corner, which starts at π/4, to lie along the segment.
                            startArrows[0] = new RectangleFigure(points[0].x, points[0].y, 10.0, 10.0);
                            startArrows[0].setLineColor(lineColor);
                            startArrows[0].setFilled(true);
                            // Style 3 draws the outline in lineColor and fills with
                            // backgroundColor.
                            startArrows[0].setBackgroundColor(backgroundColor);
                            startArrows[0].setSelectable(false);
                            startArrows[0].setFillColor(fillColor);
                            startArrows[0].setLineWidth(lineWidth);
                            startArrows[0].setMiterLimit(miterLimit);
                            startArrows[0].setShadowColor(shadowColor);
                            startArrows[0].setTransform(new RotationTransform(getArrowAngle(0) - Math.PI / 4, points[0]));
                            setArrowLength(0, 14.142135623730951);
                            break;
                        case 4:
                            startArrows = new Figure[1];
                            startArrows[0] = new RectangleFigure(points[0].x, points[0].y, 10.0, 10.0);
                            startArrows[0].setFilled(true);
                            startArrows[0].setSelectable(false);
                            startArrows[0].setFillColor(fillColor);
                            // Style 4 takes fillColor as its background too; setFillColor applies
                            // this again whenever the fill changes.
                            startArrows[0].setBackgroundColor(fillColor);
                            startArrows[0].setLineWidth(lineWidth);
                            startArrows[0].setMiterLimit(miterLimit);
                            startArrows[0].setShadowColor(shadowColor);
                            startArrows[0].setTransform(new RotationTransform(getArrowAngle(0) - Math.PI / 4, points[0]));
                            setArrowLength(0, 14.142135623730951);
                            break;
                        case 5: {
                            startArrows = new Figure[1];
                            // getArrowBase interpolates the circle's center 5 units' worth along
                            // the segment, and the 10-unit bounds are offset by 5 to center the
                            // circle there.
                            Pnt2d base = getArrowBase(0);
                            startArrows[0] = new EllipseFigure(base.x - 5.0, base.y - 5.0, 10.0, 10.0);
                            startArrows[0].setLineColor(lineColor);
                            startArrows[0].setSelectable(false);
                            startArrows[0].setFillColor(fillColor);
                            startArrows[0].setLineWidth(lineWidth);
                            startArrows[0].setMiterLimit(miterLimit);
                            startArrows[0].setShadowColor(shadowColor);
                            // Shortening by 10, the circle's diameter, makes the line end at the
                            // circle's far side.
                            setArrowLength(0, 10.0);
                            break;
                        }
                    }

                    // Figures are added only after the switch, so every style takes the same
                    // remove, rebuild, add path.
                    for (int i = 0; i < startArrows.length; i++) {
                        addFigure(startArrows[i]);
                    }
                }
                return;
            case 1:
                endStyle = style;
                // Mirrors the start branch using the last point and the last segment,
                // lines[points.length - 2]; n points give n − 1 segments, so 4 points use
                // lines[2].
                if (points.length > 1) {
                    for (int j = 0; j < endArrows.length; j++) {
                        removeFigure(endArrows[j]);
                    }
                    Pnt2d last = points[points.length - 1];
                    // Only the far end moves back to the last point; x1 and y1 are kept, so with
                    // just two points the start's shortening on this same segment is not undone.
                    lines[points.length - 2].setLine(lines[points.length - 2].x1, lines[points.length - 2].y1, last.x, last.y);
                    switch(style) {
                        case 0:
                            endArrows = new Figure[0];
                            break;
                        default:
                            Assertions.fail();
                            // unknown styles fall through to the open arrow
                        case 1: {
                            endArrows = new Figure[2];
                            Pnt2d[] angle = new Pnt2d[2];
                            angle[0] = new Pnt2d(points[points.length - 1].x, points[points.length - 1].y);
                            angle[1] = new Pnt2d(points[points.length - 1].x + 12.0, points[points.length - 1].y);
                            double angleAngle = getArrowAngle(1);
                            
                            LineFigure line = new LineFigure(angle);
                            line.setLineColor(lineColor);
                            line.setSelectable(false);
                            line.setFillColor(fillColor);
                            line.setLineWidth(lineWidth);
                            line.setMiterLimit(miterLimit);
                            line.setShadowColor(shadowColor);
                            line.setTransform(new RotationTransform(angleAngle + Math.PI/6, points[points.length - 1]));
                            
                            endArrows[0] = line;
                            
                            line = new LineFigure(angle);
                            
                            line.setLineColor(lineColor);
                            line.setSelectable(false);
                            line.setFillColor(fillColor);
                            line.setLineWidth(lineWidth);
                            line.setMiterLimit(miterLimit);
                            line.setShadowColor(shadowColor);
                            line.setTransform(new RotationTransform(angleAngle - Math.PI/6, points[points.length - 1]));
                            
                            endArrows[1] = line;
                            
                            break;
                        }
                        case 2: {
                            endArrows = new PolygonFigure[1];
                            Pnt2d[] aTriangle = new Pnt2d[3];
                            aTriangle[0] = new Pnt2d(points[points.length - 1].x, points[points.length - 1].y);
                            aTriangle[1] = new Pnt2d(points[points.length - 1].x + 11.258330249197702, points[points.length - 1].y + 6.5);
                            aTriangle[2] = new Pnt2d(points[points.length - 1].x + 11.258330249197702, points[points.length - 1].y - 6.5);
                            endArrows[0] = new PolygonFigure(aTriangle);
                            double angleAngle = getArrowAngle(1);
                            endArrows[0].setFilled(true);
                            endArrows[0].setLineColor(lineColor);
                            endArrows[0].setSelectable(false);
                            endArrows[0].setFillColor(fillColor);
                            endArrows[0].setBackgroundColor(backgroundColor);
                            endArrows[0].setLineWidth(lineWidth);
                            endArrows[0].setMiterLimit(miterLimit);
                            endArrows[0].setShadowColor(shadowColor);
                            endArrows[0].setTransform(new RotationTransform(angleAngle, points[points.length - 1]));
                            setArrowLength(1, 11.258330249197702);
                            break;
                        }
                        case 3:
                            endArrows = new Figure[1];
                            endArrows[0] = new RectangleFigure(points[points.length - 1].x, points[points.length - 1].y, 10.0, 10.0);
                            endArrows[0].setLineColor(lineColor);
                            endArrows[0].setFilled(true);
                            endArrows[0].setBackgroundColor(backgroundColor);
                            endArrows[0].setSelectable(false);
                            endArrows[0].setFillColor(fillColor);
                            endArrows[0].setLineWidth(lineWidth);
                            endArrows[0].setMiterLimit(miterLimit);
                            endArrows[0].setShadowColor(shadowColor);
                            endArrows[0].setTransform(new RotationTransform(getArrowAngle(1) - Math.PI / 4, points[points.length - 1]));
                            setArrowLength(1, 14.142135623730951);
                            break;
                        case 4:
                            endArrows = new Figure[1];
                            endArrows[0] = new RectangleFigure(points[points.length - 1].x, points[points.length - 1].y, 10.0, 10.0);
                            endArrows[0].setSelectable(false);
                            endArrows[0].setFilled(true);
                            endArrows[0].setFillColor(fillColor);
                            endArrows[0].setBackgroundColor(fillColor);
                            endArrows[0].setLineWidth(lineWidth);
                            endArrows[0].setMiterLimit(miterLimit);
                            endArrows[0].setShadowColor(shadowColor);
                            endArrows[0].setTransform(new RotationTransform(getArrowAngle(1) - Math.PI / 4, points[points.length - 1]));
                            setArrowLength(1, 14.142135623730951);
                            break;
                        case 5: {
                            endArrows = new Figure[1];
                            Pnt2d base = getArrowBase(1);
                            endArrows[0] = new EllipseFigure(base.x - 5.0, base.y - 5.0, 10.0, 10.0);
                            endArrows[0].setLineColor(lineColor);
                            endArrows[0].setSelectable(false);
                            endArrows[0].setFillColor(fillColor);
                            endArrows[0].setLineWidth(lineWidth);
                            endArrows[0].setMiterLimit(miterLimit);
                            endArrows[0].setShadowColor(shadowColor);
                            setArrowLength(1, 10.0);
                            break;
                        }
                    }

                    for (int j = 0; j < endArrows.length; j++) {
                        addFigure(endArrows[j]);
                    }
                }
                return;
            default:
                Assertions.fail();
                return;
        }
    }
    
    /**
     * Direction as Pnt2d.angle measures it from the end point toward its neighbor; style 0 means
     * the start and any other value the end. The strokes, triangle and square are drawn pointing
     * along +x from the tip and rotated by this value, so it is the direction pointing into the
     * line.
     */
    public double getArrowAngle(int style) {
        return style == 0 ? points[0].angle(points[1]) : points[points.length - 1].angle(points[points.length - 2]);
    }
    
    /**
     * Shortens one end segment: the fraction len divided by the end segment's length goes to
     * interpolate between the end point and its neighbor. The result replaces that end of the
     * segment, while the other end keeps its current coordinates. Example: len 10 on a 40-unit
     * segment gives fraction 0.25.
     */
    public void setArrowLength(int style, double len) {
        Pnt2d pnt = new Pnt2d();
        
        switch(style) {
            case 0:
                pnt.interpolate(points[0], points[1], len / points[0].distance(points[1]));
                // x2 and y2 are read back from the line, so shortening already applied at the
                // other end of a one-segment line survives.
                lines[0].setLine(pnt.x, pnt.y, lines[0].x2, lines[0].y2);
                break;
                
            case 1:
                pnt.interpolate(points[points.length - 1], points[points.length - 2], len / points[points.length - 1].distance(points[points.length - 2]));
                lines[points.length - 2].setLine(lines[points.length - 2].x1, lines[points.length - 2].y1, pnt.x, pnt.y);
                break;
                
            default:
                Assertions.fail();
        }
    }
    
    /**
     * Returns a new point at fraction 5 divided by the segment length from the end point toward
     * its neighbor; style 5 uses it as the circle center. Any other style fails the assertion and
     * returns null.
     */
    public Pnt2d getArrowBase(int style) {
        Pnt2d base = new Pnt2d();
        
        switch(style) {
            case 0:
                base.interpolate(points[0], points[1], 5.0 / points[0].distance(points[1]));
                break;
            case 1:
                base.interpolate(points[points.length - 1], points[points.length - 2], 5.0 / points[points.length - 1].distance(points[points.length - 2]));
                break;
            default:
                Assertions.fail();
                return null;
        }
        
        return base;
    }
    
    /**
     * Decorations are placed at the old endpoints, so both are rebuilt from the stored styles
     * after the points change.
     */
    public void setPoints(Pnt2d[] points) {
        super.setPoints(points);
        setArrowStyle(0, startStyle);
        setArrowStyle(1, endStyle);
    }
    
    /**
     * Each style setter updates the line itself and then every current decoration figure, so later
     * changes reach decorations built earlier.
     */
    public void setLineColor(int color) {
        super.setLineColor(color);
        for (int i = 0; i < startArrows.length; i++) {
            startArrows[i].setLineColor(color);
        }
        for (int i =0; i < endArrows.length; i++) {
            endArrows[i].setLineColor(color);
        }
    }
    
    public void setFillColor(int color) {
        super.setFillColor(color);
        for (int i = 0; i < startArrows.length; i++) 
            startArrows[i].setFillColor(color);
        for (int i = 0; i < endArrows.length; i++)
            endArrows[i].setFillColor(color);
        // A style-4 square shows its background in the fill color, so that background is kept
        // equal to the fill; other styles keep their own background.
        if (startStyle == 4 && startArrows.length > 0)
            startArrows[0].setBackgroundColor(color);
        if (endStyle == 4 && endArrows.length > 0)
            endArrows[0].setBackgroundColor(color);
    }
    
    public void setLineWidth(float width) {
        super.setLineWidth(width);
        for (int i = 0; i <startArrows.length; i++) {
            startArrows[i].setLineWidth(width);
        }
        for (int i = 0; i < endArrows.length; i++) {
            endArrows[i].setLineWidth(width);
        }
    }
    
    public void setMiterLimit(float limit) {
        super.setMiterLimit(limit);
        for (int i = 0; i < startArrows.length; i++) {
            startArrows[i].setMiterLimit(limit);
        }
        for (int i = 0; i < endArrows.length; i++) {
            endArrows[i].setMiterLimit(limit);
        }
    }
    
    public void setShadowColor(int color) {
        super.setShadowColor(color);
        for (int i = 0; i < startArrows.length; i++) {
            startArrows[i].setShadowColor(color);
        }
        for (int i = 0; i < endArrows.length; i++) {
            endArrows[i].setShadowColor(color);
        }
    }
    
    /**
     * The copy is built with the same points and styles, which creates its decorations with the
     * new object's own default colors and widths. The setters that follow then push this figure's
     * values into the copy and its decorations.
     */
    public Figure copy() {
        ArrowPolyline copy = new ArrowPolyline(points, startStyle, endStyle);
        copy.setLineColor(lineColor);
        copy.setFillColor(fillColor);
        copy.setLineWidth(lineWidth);
        copy.setMiterLimit(miterLimit);
        copy.setShadowColor(shadowColor);
        return copy;
    }
}
