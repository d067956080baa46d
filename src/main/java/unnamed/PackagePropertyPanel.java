/*
 * Property panel for a package: a label naming the package, a name field, a stereotype field and a
 * scrolling definition area. refresh clears the fields, builds a value table from the element with
 * ElementParameterBuilder and passes it to applyParameters, then shows the first stereotype's
 * name. applyValues reads keys n0 and d0 from such a table. collectParameters turns the edited
 * texts back into at most two ModelParameters, one for the package and one for its stereotype.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PackagePropertyPanel extends PropertyPanel {

    protected javax.swing.JLabel packageLabel = null;

    protected TextField nameField = null;

    protected TextField stereotypeField = null;

    protected TextArea definitionField = null;

    protected void buildPanel() {
        JPanel inner = new JPanel(new BorderLayout());
        JPanel fields = new JPanel();
        FormLayout xLayout = new FormLayout();
        fields.setLayout(xLayout);

        packageLabel = new javax.swing.JLabel();
        addField(fields, xLayout, "Package", packageLabel);

        nameField = new TextField(10);
        addField(fields, xLayout, "Name", nameField);

        stereotypeField = new TextField();
        stereotypeField.setBackground(Color.white);

        addField(fields, xLayout, "Stereotype", stereotypeField);

        // Adds only the Definition caption; the area itself goes in BorderLayout.CENTER below the
        // form, so it takes the remaining height.
        addField(fields, xLayout, "Definition", null);

        definitionField = new TextArea();
        JScrollPane sp = new JScrollPane(definitionField);

        inner.add(BorderLayout.NORTH, fields);
        inner.add(BorderLayout.CENTER, sp);
        add(inner);
    }

    public void refresh() {
        resetFields();
        ElementParameterBuilder pb = new ElementParameterBuilder(null,
                (Package) element);
        applyParameters(pb.build());

        // Only the first stereotype is shown; any others are ignored.
        List list = element.getStereotypes();
        if (list == null || list.size() == 0) {
            stereotypeField.setText("");
        } else {
            ExtensibleElement stereo = (ExtensibleElement) list.get(0);
            StereotypeBuilder sb = new StereotypeBuilder(null, stereo);
            stereotypeField.setText(sb.getName());
        }
    }

    /**
     * Only the name and definition come from the table.
     */
    public void applyValues(Hashtable table) {
        String name = (String) table.get("n0");
        nameField.setText(name);

        // The label text is derived from the element and also set as the tooltip.
        String text = labelFor(element);
        packageLabel.setText(text);
        packageLabel.setToolTipText(text);
        packageLabel.setMinimumSize(new Dimension(100, 10));

        String definition = (String) table.get("d0");
        definitionField.setText(definition);
    }

    /**
     * Null results are skipped, so the list holds zero, one or two entries, with the package entry
     * first when present.
     */
    public List collectParameters() {
        List result = new ArrayList();
        ModelParameters packageParameters = buildParameters();
        if (packageParameters != null) {
            result.add(packageParameters);
        }

        ModelParameters stereotypeParameters = buildStereotypeParameters();
        if (stereotypeParameters != null) {
            result.add(stereotypeParameters);
        }

        return result;
    }

    public String getTypeName() {
        return getLabel("Base");
    }

    /**
     * The class is resolved once and kept in the static packageClass.
     */
    protected ModelParameters buildParameters() {
        ModelParameters result = new ModelParameters(element,
                1, 
                packageClass == null ? (packageClass = loadClass("Package"))
                        : packageClass);
        // Null texts are left out, so only n0 and d0 that have a value are sent.
        String nameString = nameField.getText();
        if (nameString != null) {
            result.put("n0", nameString);
        }

        String definitionString = definitionField.getText();
        if (definitionString != null) {
            result.put("d0", definitionString);
        }

        return result;
    }

    /**
     * Picks one of four cases from the element's stereotype list and the field text. No stereotype
     * and non-empty text gives a new set with code 0 and the element under e2; an existing
     * stereotype gives code 1 on it when the text is non-empty and code 2 when it is empty or
     * null. No stereotype and empty text returns null, so nothing is sent.
     */
    protected ModelParameters buildStereotypeParameters() {
        ModelParameters result = null;
        List list = element.getStereotypes();

        if (list == null) {
            Assertions.fail();
        }

        if (list.size() == 0) {
            String name = stereotypeField.getText();
            if (name != null && !name.equals("")) {
                result = new ModelParameters(null, 0, 
                                             stereotypeClass == null ? (stereotypeClass =
                        loadClass("ExtensibleElement"))
                        : stereotypeClass);
                result.put("e2", element);
            }
        } else {
            ExtensibleElement stereo = (ExtensibleElement) list.get(0);

            String name = stereotypeField.getText();
            if (name != null && !name.equals("")) {
                result = new ModelParameters(stereo, 1, 
                                             stereotypeClass == null ? (stereotypeClass =
                        loadClass("ExtensibleElement"))
                        : stereotypeClass);
            } else {
                result = new ModelParameters(stereo, 2, 
                                             stereotypeClass == null ? (stereotypeClass =
                        loadClass("ExtensibleElement"))
                        : stereotypeClass);
            }
        }

        // n0 carries the field text in every non-null case, including the empty text sent with
        // code 2.
        if (result != null) {
            result.put("n0", stereotypeField.getText());
        }
        return result;
    }

    /**
     * Resolves a class in package unnamed by simple name; a missing class becomes
     * NoClassDefFoundError.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName("unnamed." + className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }

    /**
     * Static caches filled on first use by buildParameters and buildStereotypeParameters and
     * shared by all panels.
     */
    public static Class packageClass;
    public static Class stereotypeClass;

}
