/*
 * Sorts the node elements of the list into rows by level, then places each row left to right from
 * the layout offsets; apply does not move elements that are not nodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Places the nodes in rows: a supertype's row is above its subtypes', and nodes without
 * supertypes are in the top row. Paths follow their nodes.
 */
public class DefaultArranger implements Arrangeable {

    protected static final double GAP = 40;

    protected final List elements;

    public DefaultArranger(List elements) {
        this.elements = elements;
    }

    /**
     * A node's level is one more than the highest level of its supertypes, or 0 if it has none;
     * results are cached in levels, and guard, the recursion depth, stops the descent at the
     * element count so that a supertype cycle still ends.
     */
    private int level(NodeElement node, Map levels, int guard) {
        Integer known = (Integer) levels.get(node);
        if (known != null) {
            return known.intValue();
        }
        int level = 0;
        for (int i = 0; i < node.superNodes.size() && guard < elements.size(); i++) {
            level = Math.max(level, level((NodeElement) node.superNodes.get(i), levels, guard + 1) + 1);
        }
        levels.put(node, Integer.valueOf(level));
        return level;
    }

    public void apply() {
        Map levels = new HashMap();
        List rows = new ArrayList();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) instanceof NodeElement) {
                NodeElement node = (NodeElement) elements.get(i);
                int level = level(node, levels, 0);
                while (rows.size() <= level) {
                    rows.add(new ArrayList());
                }
                ((List) rows.get(level)).add(node);
            }
        }
        // Rows stack downward: the next row's top is this row's top plus its tallest node plus
        // GAP, so node heights 30 and 50 move the next row down by 90.
        double y = LayoutDefaults.offsetY;
        for (int r = 0; r < rows.size(); r++) {
            List row = (List) rows.get(r);
            double x = LayoutDefaults.offsetX;
            double rowHeight = 0;
            for (int i = 0; i < row.size(); i++) {
                NodeElement node = (NodeElement) row.get(i);
                node.location.set(x, y);
                x += node.width + GAP;
                rowHeight = Math.max(rowHeight, node.height);
            }
            y += rowHeight + GAP;
        }
    }
}
