package unnamed;

import java.awt.Font;
import java.net.URL;
import java.awt.font.FontRenderContext;
import java.util.Vector;

import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import javax.swing.ImageIcon;

/** Helpers for the lists that the model keeps. */
public class CollectionUtil {

    /** A new vector holding the same elements. */
    public static Vector copy(Vector v) {
        // null gives an empty vector rather than null. The elements themselves are shared, not
        // copied.
        return v == null ? new Vector() : new Vector(v);
    }

    /** A new vector holding a clone of each element that can be cloned. */
    public static Vector cloneVector(Vector v) {
        Vector copy = new Vector();
        if (v != null) {
            for (int i = 0; i < v.size(); i++) {
                Object o = v.get(i);
                // Only ExObservable elements are cloned; all others go into the copy as the same
                // objects. null gives an empty vector.
                copy.add(o instanceof JP.co.obnevio.caddies.uml.util.ExObservable
                    ? ((JP.co.obnevio.caddies.uml.util.ExObservable) o).clone() : o);
            }
        }
        return copy;
    }

    /**
     * One shared context with antialiasing and fractional metrics, so measuring needs no Graphics.
     */
    private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

    /** The width of the text in this font. */
    public static double getTextWidth(Font font, String text) {
        // Null or empty text is 0 wide and is not measured.
        return text == null || text.length() == 0 ? 0 : font.getStringBounds(text, FRC).getWidth();
    }

    /** Whether a type that the user names must exist or be made. */
    public static boolean isValidationEnabled() {
        return true;
    }

    /** Whether a type that the user names and that does not exist may be made. */
    public static boolean isUndefinedTypeAllowed() {
        return true;
    }

    /** Whether a type that the user names and that does not exist is made as a class. */
    public static boolean isAutoCreateEnabled() {
        return true;
    }

    /** The primitive, or the classifier of the current project, of this name; null if none. */
    public static Classifier2 findClassifier(String name) {
        // A primitive wins over a project classifier of the same name. Without a current project,
        // only primitives are found.
        Classifier2 primitive = JUPrimitive.getPrimitive(name);
        if (primitive != null) {
            return primitive;
        }
        JP.co.obnevio.caddies.jomt.jmodel.Project project = AppContext.projectManager.getCurrentProject();
        for (java.util.Iterator i = project == null ? java.util.Collections.emptyIterator() : project.doc.findByName(name); i.hasNext();) {
            Object e = i.next();
            // The first classifier of that name is returned; other elements with the name are
            // skipped.
            if (e instanceof Classifier2) {
                return (Classifier2) e;
            }
        }
        return null;
    }

    /** The end of the association nearer to the point: at the source point, 0; else 1. */
    public static AssociationEnd2 findNearestEnd(Association assoc, JP.co.obnevio.caddies.golf.geom2D.Pnt2d click,
        JP.co.obnevio.caddies.golf.geom2D.Pnt2d source, JP.co.obnevio.caddies.golf.geom2D.Pnt2d target) {
        // A tie goes to end 0, the source end.
        return assoc.getConnection(click.distance(source) <= click.distance(target) ? 0 : 1);
    }

    /** Places the dialog over its owner. */
    public static void initDialog(javax.swing.JDialog dialog) {
        dialog.setLocationRelativeTo(dialog.getOwner());
    }

    /** The image at this class path, or null. */
    public static ImageIcon loadIcon(String path) {
        // Looked up through the class loader, so the path takes no leading slash.
        URL url = path == null ? null : CollectionUtil.class.getClassLoader().getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    /** The height of a line of this font. */
    public static double getTextHeight(Font font, String text) {
        // Null or empty text is measured as one space, so an empty line still has a height.
        return font.getLineMetrics(text == null || text.length() == 0 ? " " : text, FRC).getHeight();
    }
}
