/*
 * Works out how big a classifier box should be from its name, its stereotype and whichever feature
 * compartments are switched on. Seven flags control what is shown, and each setter marks the
 * presentation changed. getDefaultWidth and getDefaultHeight measure the shown parts, and update
 * re-sizes the box when the model changes and autoResize is on. Icon notation skips the
 * compartments and uses a fixed icon size instead.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.CollectionUtil;

/**
 * クラシファイアのプレゼンテーション: a class box with its compartments.
 */
public class ClassifierPresentation extends LabelPresentation {

    public static final long serialVersionUID = 783283435791962189L;

    /** The name of the model's stereotype, or "". */
    public String getStereotype() {
        // A missing model or stereotype both give "". Width sizing then still measures "<<>>",
        // while height sizing adds no stereotype row.
        return model == null || model.getStereotype() == null ? "" : model.getStereotype().getNameString();
    }

    /**
     * Whether the attribute compartment is shown. Both getDefaultWidth and getDefaultHeight read
     * it.
     */
    protected boolean allAttributeVisibility = true;

    public boolean getAllAttributeVisibility() {
        return allAttributeVisibility;
    }

    public void setAllAttributeVisibility(boolean value) {
        allAttributeVisibility = value;
        setChanged();
    }

    /**
     * Whether the operation compartment is shown. It counts in the size exactly as the attribute
     * flag does.
     */
    protected boolean allOperationVisibility = true;

    public boolean getAllOperationVisibility() {
        return allOperationVisibility;
    }

    public void setAllOperationVisibility(boolean value) {
        allOperationVisibility = value;
        setChanged();
    }

    /**
     * This flag and the type, value and return flags below are not read by the sizing here. Each
     * feature's text comes from ClassifierFigure.textOf, which is handed this presentation.
     */
    protected boolean parameterVisibility = true;

    public boolean getParameterVisibility() {
        return parameterVisibility;
    }

    public void setParameterVisibility(boolean value) {
        parameterVisibility = value;
        setChanged();
    }

    protected boolean attributeTypeVisibility = true;

    public boolean getAttributeTypeVisibility() {
        return attributeTypeVisibility;
    }

    public void setAttributeTypeVisibility(boolean value) {
        attributeTypeVisibility = value;
        setChanged();
    }

    protected boolean attributeInitValueVisibility = true;

    public boolean getAttributeInitValueVisibility() {
        return attributeInitValueVisibility;
    }

    public void setAttributeInitValueVisibility(boolean value) {
        attributeInitValueVisibility = value;
        setChanged();
    }

    protected boolean returnTypeVisibility = true;

    public boolean getReturnTypeVisibility() {
        return returnTypeVisibility;
    }

    public void setReturnTypeVisibility(boolean value) {
        returnTypeVisibility = value;
        setChanged();
    }

    protected boolean parameterTypeVisibility = true;

    public boolean getParameterTypeVisibility() {
        return parameterTypeVisibility;
    }

    public void setParameterTypeVisibility(boolean value) {
        parameterTypeVisibility = value;
        setChanged();
    }

    public String getLabel() {
        // The name comes from the model, not from the stored label field, so setLabel has no
        // effect on this box's text. With no model the label is "".
        return getName();
    }

    /** As wide as the widest of its texts: the name, the stereotype and the shown features. */
    public double getDefaultWidth() {
        // Icon notation is at least ICON (32) wide, or wider if the plain label's text width plus
        // 4 is larger.
        if (iconNotation) {
            return Math.max(ICON, super.getDefaultWidth());
        }
        // The name row is measured in bold.
        double w = CollectionUtil.getTextWidth(getFont().deriveFont(java.awt.Font.BOLD), getLabel());
        w = Math.max(w, CollectionUtil.getTextWidth(getFont(), "<<" + getStereotype() + ">>"));
        if (model instanceof unnamed.Classifier2) {
            java.util.List features = new java.util.ArrayList();
            if (allAttributeVisibility) {
                features.addAll(((unnamed.Classifier2) model).getStructuralFeatures());
            }
            if (allOperationVisibility) {
                features.addAll(((unnamed.Classifier2) model).getBehavioralFeatures());
            }
            // Each shown feature's text is measured with 8 added for its indent.
            for (int i = 0; i < features.size(); i++) {
                w = Math.max(w, CollectionUtil.getTextWidth(getFont(), unnamed.ClassifierFigure.textOf((unnamed.ModelElement) features.get(i), this)) + 8);
            }
        }
        // Adds 16 for the margins and never goes below 80. A widest text of 50 gives 80; one of
        // 100 gives 116.
        return Math.max(80, w + 16);
    }

    /** The size of the stereotype's icon in icon notation. */
    public static final double ICON = 32;

    /**
     * As high as the figure draws it: the stereotype and name rows and the shown compartments
     * with a row per feature; in icon notation the icon and the name under it.
     */
    public double getDefaultHeight() {
        if (iconNotation) {
            // The icon plus a name row under it: 2 + 32 + 17 = 51.
            return 2 + ICON + 17;
        }
        // A name row of 21, plus 15 when there is a stereotype.
        double h = 21 + (getStereotype().length() > 0 ? 15 : 0);
        if (model instanceof unnamed.Classifier2) {
            // A shown compartment adds 10 even when it is empty, then 15 per feature. With a
            // stereotype, 3 attributes and 2 operations: 21 + 15 + 55 + 40 = 131.
            h += allAttributeVisibility ? 10 + 15 * ((unnamed.Classifier2) model).getStructuralFeatures().size() : 0;
            h += allOperationVisibility ? 10 + 15 * ((unnamed.Classifier2) model).getBehavioralFeatures().size() : 0;
        }
        return h;
    }

    /** The model changed: a box that follows its text is sized anew. */
    public void update(java.util.Observable o, Object arg) {
        // The size is brought up to date before super.update marks the change, so the change
        // already carries the new size.
        if (autoResize) {
            resize();
        }
        super.update(o, arg);
    }
}
