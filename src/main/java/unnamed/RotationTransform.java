/*
 * Stores a rotation angle and center and applies them to a Graphics2D; the no-argument form means
 * no rotation about the origin.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;

import java.awt.Graphics2D;

public class RotationTransform extends FigureTransform {
    public double angle, centerX, centerY;
    
    public RotationTransform() {
        this(0.0d, 0.0d, 0.0d);
    }
    
    public RotationTransform(double angle, Pnt2d pnt) {
        this(angle, pnt.x, pnt.y);
    }
    
    public RotationTransform(double angle, double centerX, double centerY) {
        setAngle(angle);
        setCenter(centerX, centerY);
    }
    
    public void setAngle(double angle) {
        this.angle = angle;
    }
    
    public void setCenter(double cX, double cY) {
        this.centerX = cX;
        this.centerY = cY;
    }
        
    public void applyRotation(Graphics2D g2) {
        // Graphics2D.rotate turns by angle radians about the center point, which stays fixed.
        g2.rotate(angle, centerX, centerY);
    }
}
