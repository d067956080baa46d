/*
 * Presents an object box with a "name : Class" heading and a row per slot. Four flags control the
 * name, the class, the slot rows and the slot values. getLabel and getAttributeLinkInfos read the
 * model as a ClassModel, and the two sizing methods build on them.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import java.util.ArrayList;
import java.util.List;
import unnamed.AttributeLink;
import unnamed.ClassModel;

/**
 * オブジェクト（インスタンス）のプレゼンテーション: an object with its slots.
 */
public class ObjectClassPresentation extends LabelPresentation {

    public static final long serialVersionUID = 903841776365453484L;

    protected boolean allAttributeVisibility = true;

    public boolean getAllAttributeVisibility() {
        return allAttributeVisibility;
    }

    public void setAllAttributeVisibility(boolean value) {
        allAttributeVisibility = value;
        setChanged();
    }

    protected boolean classifierVisibility = true;

    public boolean getClassifierVisibility() {
        return classifierVisibility;
    }

    public void setClassifierVisibility(boolean value) {
        classifierVisibility = value;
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

    protected boolean valueVisibility = true;

    public boolean getValueVisibility() {
        return valueVisibility;
    }

    public void setValueVisibility(boolean value) {
        valueVisibility = value;
        setChanged();
    }

    /** "name : Class", each part as its switch shows it. */
    public String getLabel() {
        // Only the first classifier is shown. A model that is not a ClassModel fails this cast.
        List classes = model == null ? new ArrayList() : ((ClassModel) model).getAllClassifiers();
        // Name "a" with class "Foo" gives "a : Foo". With the name hidden it gives " : Foo", and
        // with neither shown it gives "".
        return (nameVisibility ? getName() : "") + (classifierVisibility && !classes.isEmpty()
            ? " : " + ((unnamed.ModelElement) classes.get(0)).getNameString() : "");
    }

    /** One {attribute name, value} per slot of the object. */
    public List getAttributeLinkInfos() {
        List infos = new ArrayList();
        // Needs a non-null ClassModel. getDefaultHeight calls this whenever attributes are shown.
        List slots = ((ClassModel) model).getAllSlots();
        for (int i = 0; i < slots.size(); i++) {
            AttributeLink slot = (AttributeLink) slots.get(i);
            // Falls back to the slot's own name when it has no attribute.
            String attr = slot.getAttribute() == null ? slot.getNameString() : slot.getAttribute().getNameString();
            String value = slot.getValue() == null ? "" : slot.getValue().getNameString();
            infos.add(new String[] {attr, value});
        }
        return infos;
    }

    /** The box round the name and, where shown, a row per slot. */
    public double getDefaultWidth() {
        // The base width is the text width plus 4. Adding 20 and a minimum of 80, a 100-wide label
        // gives 124.
        return Math.max(80, super.getDefaultWidth() + 20);
    }

    public double getDefaultHeight() {
        // 30 for the heading, plus 15 per slot when slots are shown. Three slots give 75.
        return 30 + (allAttributeVisibility ? 15 * getAttributeLinkInfos().size() : 0);
    }

    /** The text drawn for a slot: "name = value". */
    public String getDummyDrawingAttrLinkStr(String[] info) {
        // {"x", "1"} gives "x = 1". It gives just "x" when the value is empty or values are
        // hidden.
        return info[1].length() == 0 || !valueVisibility ? info[0] : info[0] + " = " + info[1];
    }
}
