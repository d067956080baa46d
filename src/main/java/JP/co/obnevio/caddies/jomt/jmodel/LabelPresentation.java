package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;

import java.awt.Font;
import java.util.Hashtable;

import unnamed.CollectionUtil;

/**
 * ラベルプレゼンテーション: a presentation that shows a text, such as a name, a role or a
 * multiplicity; its size follows its text. An empty label is not shown.
 */
public class LabelPresentation extends RectPresentation {

    public static final long serialVersionUID = -6622411669924447437L;

    /** The font that labels are measured and drawn with. */
    public static Font font = new Font("Dialog", Font.PLAIN, 12);

    protected String label = "";
    protected boolean visibility = true;

    public String getLabel() {
        // A null label reads as "".
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
        // Resizes even when autoResize is off.
        resize();
        setChanged();
    }

    /** Whether the box follows the size of what it shows. */
    protected boolean autoResize = true;

    public boolean getAutoResize() {
        return autoResize;
    }

    public void setAutoResize(boolean value) {
        autoResize = value;
        setChanged();
    }

    protected boolean iconNotation = false;

    public boolean isIconNotation() {
        return iconNotation;
    }

    public void setIconNotation(boolean value) {
        iconNotation = value;
        setChanged();
    }

    public boolean getVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
        setChanged();
    }

    public Font getFont() {
        return font;
    }

    /** Where the label is drawn, its top left. */
    public Pnt2d getMovedLocation() {
        return location;
    }

    public double getDefaultWidth() {
        // Text width plus 4: a text 40 wide gives 44, and an empty label still gives 4.
        return CollectionUtil.getTextWidth(getFont(), getLabel()) + 4;
    }

    public double getDefaultHeight() {
        return 15;
    }

    public double getMinWidth() {
        // Minimums of 0 let resize shrink a label below RectPresentation's 10.
        return 0;
    }

    public double getMinHeight() {
        return 0;
    }

    public void storeState(Hashtable ht) {
        super.storeState(ht);
        // Saved through getLabel, so a null label is stored as "".
        ht.put("lp_label", getLabel());
        ht.put("lp_visibility", Boolean.valueOf(visibility));
    }

    public void restoreState(Hashtable ht) {
        if (ht.get("lp_label") != null) {
            // Restoring the text does not resize the box.
            label = (String) ht.get("lp_label");
        }
        if (ht.get("lp_visibility") != null) {
            visibility = ((Boolean) ht.get("lp_visibility")).booleanValue();
        }
        super.restoreState(ht);
    }
}
