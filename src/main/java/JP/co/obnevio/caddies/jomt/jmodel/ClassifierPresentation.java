package JP.co.obnevio.caddies.jomt.jmodel;

/**
 * クラシファイアのプレゼンテーション: a class box with its compartments.
 */
public class ClassifierPresentation extends LabelPresentation {

    public static final long serialVersionUID = 783283435791962189L;

    /** The name of the model's stereotype, or "". */
    public String getStereotype() {
        return model == null || model.getStereotype() == null ? "" : model.getStereotype().getNameString();
    }

    protected boolean allAttributeVisibility = true;

    public boolean getAllAttributeVisibility() {
        return allAttributeVisibility;
    }

    public void setAllAttributeVisibility(boolean value) {
        allAttributeVisibility = value;
        setChanged();
    }

    protected boolean allOperationVisibility = true;

    public boolean getAllOperationVisibility() {
        return allOperationVisibility;
    }

    public void setAllOperationVisibility(boolean value) {
        allOperationVisibility = value;
        setChanged();
    }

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
        return getName();
    }

    public double getDefaultWidth() {
        if (iconNotation) {
            return Math.max(ICON, super.getDefaultWidth());
        }
        return Math.max(80, super.getDefaultWidth() + 16);
    }

    /** The size of the stereotype's icon in icon notation. */
    public static final double ICON = 32;

    /**
     * As high as the figure draws it: the stereotype and name rows and the two compartments with
     * a row per feature; in icon notation the icon and the name under it.
     */
    public double getDefaultHeight() {
        if (iconNotation) {
            return 2 + ICON + 17;
        }
        int rows = getStereotype().length() > 0 ? 1 : 0;
        if (model instanceof unnamed.Classifier2) {
            rows += ((unnamed.Classifier2) model).getStructuralFeatures().size()
                + ((unnamed.Classifier2) model).getBehavioralFeatures().size();
        }
        return 46 + 15 * rows;
    }
}
