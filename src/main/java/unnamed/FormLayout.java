/*
 * Places a container's children in rows. Each column-1 component starts a new row at the left,
 * sized to the widest non-filling label, and the column-2 components that follow share that row to
 * its right. Constraints are kept per component in a map filled only through setConstraints, and a
 * component without them is treated as a field.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows of a label in column 1 and a field in column 2, which takes the rest of the width; a
 * component that fills its row takes the whole width.
 */
public class FormLayout implements LayoutManager2 {

    private static final int GAP = 4;
    private final Map constraints = new HashMap();

    /** column 1 label, 2 field. */
    public void setConstraints(Component c, int column, boolean fillRow) {
        // Stored as {column, fill flag}, read back as index 0 and index 1.
        constraints.put(c, new int[] {column, fillRow ? 1 : 0});
    }

    private int[] of(Component c) {
        int[] k = (int[]) constraints.get(c);
        // A component without constraints counts as a field that does not fill its row.
        return k == null ? new int[] {2, 0} : k;
    }

    private int labelWidth(Container parent) {
        int w = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            // Labels that fill their row do not widen the label column.
            if (of(c)[0] == 1 && of(c)[1] == 0) {
                w = Math.max(w, c.getPreferredSize().width);
            }
        }
        return w;
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int lw = labelWidth(parent);
        int y = in.top;
        int rowHeight = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            int[] k = of(c);
            int h = c.getPreferredSize().height;
            if (k[0] == 1) {
                // Each label moves down by the previous row's height plus GAP, except the very
                // first component: rows of heights 20 and 24 place the second label at top plus
                // 24.
                y += rowHeight + (i == 0 ? 0 : GAP);
                rowHeight = h;
                c.setBounds(in.left, y, k[1] == 1 ? width : lw, h);
            } else {
                rowHeight = Math.max(rowHeight, h);
                // Fields start after the label column and GAP and take what is left, never below
                // zero: width 200 with a label column of 60 gives x 64 and width 136.
                c.setBounds(in.left + lw + GAP, y, Math.max(width - lw - GAP, 0), h);
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int lw = labelWidth(parent);
        int fw = 0;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            Dimension d = c.getPreferredSize();
            if (of(c)[0] == 1) {
                // Every label adds the row before it plus GAP, and the last row is added at the
                // end: rows of heights 20 and 24 give (0 + 4) + (20 + 4) + 24 = 52.
                height += rowHeight + GAP;
                rowHeight = d.height;
            } else {
                rowHeight = Math.max(rowHeight, d.height);
                fw = Math.max(fw, d.width);
            }
        }
        // The width is the label column, GAP and the widest field, plus the insets.
        return new Dimension(in.left + in.right + lw + GAP + fw, in.top + in.bottom + height + rowHeight);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void addLayoutComponent(Component c, Object constraint) {
    }

    public void addLayoutComponent(String name, Component c) {
    }

    public void removeLayoutComponent(Component c) {
        // Removing the entry keeps constraints of removed components from staying in the map.
        constraints.remove(c);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public void invalidateLayout(Container target) {
    }
}
