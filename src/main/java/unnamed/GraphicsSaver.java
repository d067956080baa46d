/*
 * Records a Graphics2D's transform, clip, colour, paint, font and stroke in save, and sets each
 * back in restore. save must run first, because restore reads what it recorded.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/** Keeps the state of a graphics context and puts it back. */
public class GraphicsSaver {

    private AffineTransform transform;
    private Shape clip;
    private Color color;
    private Paint paint;
    private Font font;
    private Stroke stroke;

    public void save(Graphics2D g) {
        transform = g.getTransform();
        clip = g.getClip();
        color = g.getColor();
        paint = g.getPaint();
        font = g.getFont();
        stroke = g.getStroke();
    }

    public void restore(Graphics2D g) {
        g.setTransform(transform);
        g.setClip(clip);
        g.setColor(color);
        // Set after setColor, which also replaces the paint, so that a saved paint that is not a
        // plain colour survives.
        g.setPaint(paint);
        g.setFont(font);
        g.setStroke(stroke);
    }
}
