package unnamed;

import java.awt.Graphics2D;

/** A transform that a figure applies to the graphics before it draws itself. */
public abstract class FigureTransform {

    public abstract void applyRotation(Graphics2D g2);
}
