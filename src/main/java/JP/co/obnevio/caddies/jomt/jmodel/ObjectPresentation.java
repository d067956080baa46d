/*
 * Presents an object, such as a lifeline head, labelled "name : Base". There are switches for the
 * name and the base, and the box has a fixed height.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * オブジェクトのプレゼンテーション: the head of a lifeline or an object box.
 */
public class ObjectPresentation extends LabelPresentation {

    public static final long serialVersionUID = 237531966420955739L;

    protected boolean baseVisibility = true;

    public boolean getBaseVisibility() {
        return baseVisibility;
    }

    public void setBaseVisibility(boolean value) {
        baseVisibility = value;
        setChanged();
    }

    protected boolean nameVisibility = true;

    public boolean getNameVisibility() {
        return nameVisibility;
    }

    public void setNameVisibility(boolean value) {
        nameVisibility = value;
        setChanged();
    }

    /** "name : Base", each part as its switch shows it. */
    public String getLabel() {
        // The base is looked up only when the model is a MessageEnd. Otherwise the label shows no
        // base part.
        unnamed.Classifier2 base = model instanceof unnamed.MessageEnd ? ((unnamed.MessageEnd) model).getBase() : null;
        return (nameVisibility ? getName() : "") + (baseVisibility && base != null ? " : " + base.getNameString() : "");
    }

    public double getDefaultWidth() {
        // The text width plus 4 from the base, plus 16, with a minimum of 80.
        return Math.max(80, super.getDefaultWidth() + 16);
    }

    public double getDefaultHeight() {
        // The height stays 40 whatever the label.
        return 40;
    }
}
