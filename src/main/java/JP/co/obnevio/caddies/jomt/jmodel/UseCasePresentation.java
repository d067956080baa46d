/*
 * Use-case presentation whose default size follows its label: the width fits the bold label text,
 * and the height depends on whether the name sits inside the oval.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.CollectionUtil;

/**
 * ユースケースのプレゼンテーション.
 */
public class UseCasePresentation extends ClassifierPresentation {

    public static final long serialVersionUID = 221311972977022550L;


    protected boolean withinOvalName = true;

    public boolean isWithinOvalName() {
        return withinOvalName;
    }

    public void setWithinOvalName(boolean value) {
        withinOvalName = value;
        setChanged();
    }

    /** The oval round its name, or with its name under it. */
    public double getDefaultWidth() {
        // The width is at least 80: a label 40 wide gives max(80, 70) = 80, and one 100 wide gives
        // 130.
        return Math.max(80, CollectionUtil.getTextWidth(getFont().deriveFont(java.awt.Font.BOLD), getLabel()) + 30);
    }

    public double getDefaultHeight() {
        return withinOvalName ? 40 : 57;
    }
}
