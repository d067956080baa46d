/*
 * A property tab with a name field and a definition text area. buildPanel lays them out,
 * updateFromModel fills them from the element, and getParameters packs their texts into one
 * ModelParameters under n0 and d0. With no element both fields show empty text and the list comes
 * back empty.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The base tab of a classifier and of an operation: its name and definition. */
public class ParameterPanel extends PropertyPanel {

    protected TextField nameField;
    protected TextArea definitionArea;

    protected void buildPanel() {
        JPanel formPanel = new JPanel();
        FormLayout form = new FormLayout();
        formPanel.setLayout(form);
        nameField = new TextField();
        addField(formPanel, form, "Name", nameField);
        // No field is passed for this row; the definition area is added separately at the centre,
        // inside a scroll pane, so that it takes the remaining space.
        addField(formPanel, form, "Definition", null);
        add(formPanel, BorderLayout.NORTH);
        definitionArea = new TextArea();
        add(new JScrollPane(definitionArea), BorderLayout.CENTER);
    }

    protected void updateFromModel() {
        resetFields();
        nameField.setText(element == null ? "" : element.getNameString());
        definitionArea.setText(element == null ? "" : element.getDefinitionString());
    }

    public List getParameters() {
        List list = new ArrayList();
        if (element != null) {
            ModelParameters p = new ModelParameters(element, 1, element.getClass());
            p.put("n0", nameField.getText());
            p.put("d0", definitionArea.getText());
            list.add(p);
        }
        return list;
    }
}
