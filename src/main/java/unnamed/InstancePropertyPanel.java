/*
 * Property panel with two white text fields, object name and state, laid out by a FormLayout.
 * refresh fills them from the element, read as an ObjectFlowState: its type's name goes in the
 * name field and the type's first in-state goes in the state field. collectParameters packs the
 * two texts into one ModelParameters for the element under keys t9 and i15.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class InstancePropertyPanel extends PropertyPanel {

    protected TextField nameField = null;

    protected TextField stateField = null;

    protected void buildPanel() {
        JPanel inner = new JPanel(new BorderLayout());
        JPanel fields = new JPanel();
        FormLayout xLayout = new FormLayout();
        fields.setLayout(xLayout);

        nameField = new TextField();
        nameField.setBackground(Color.white);

        addField(fields, xLayout, "ObjectName", nameField);

        stateField = new TextField();
        stateField.setBackground(Color.white);

        addField(fields, xLayout, "State", stateField);

        inner.add(BorderLayout.NORTH, fields);
        add(inner);

    }

    public List collectParameters() {

        List result = new ArrayList();
        // The parameter class is looked up by name on the first call and kept in the static
        // objectClass, so every panel shares it afterwards.
        ModelParameters parameters = new ModelParameters(
                element,
                1,
                objectClass == null ? (objectClass = loadClass("StateVertex"))
                        : objectClass);

        parameters.put("t9", nameField.getText());
        parameters.put("i15", stateField.getText());

        result.add(parameters);
        return result;

    }

    public String getTypeName() {
        return PropertyPanel.getLabel("Base");
    }

    protected void refresh() {
        resetFields();

        // The element must be an ObjectFlowState; a null type blanks the name field.
        ObjectFlowState s = (ObjectFlowState) element;
        if(s.getType() != null) {
            nameField.setText(s.getType().getNameString());
        } else {
            nameField.setText("");
        }
        // A non-null type must also be an Invariant or the cast fails. No type or no in-states
        // leaves the state blank; otherwise only the first in-state is shown.
        Invariant c = (Invariant) s.getType();
        if(c == null || c.getInStates().isEmpty()) {
            stateField.setText("");
        } else {
            stateField.setText(c.getInStates().get(
                    0).toString());
        }

    }

    /**
     * Resolves a class in package unnamed by simple name and rethrows a missing one as
     * NoClassDefFoundError, an Error that callers need not catch.
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName("unnamed." + className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }

    public static Class objectClass;

}
