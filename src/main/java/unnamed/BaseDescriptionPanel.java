/*
 * Property page for a Dependency that edits its name, definition and stereotype. refreshFields
 * copies these values from the element into the fields. getParameters turns the fields back into
 * ModelParameters objects: one for the name and definition, plus one for the stereotype when there
 * is something to create, change or clear.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BaseDescriptionPanel extends PropertyPanel {

    protected TextField nameField = null;

    protected TextField stereotypeField = null;

    protected TextArea definitionField = null;

    public BaseDescriptionPanel() {
        super();
    }

    protected void initLayout() {
        JPanel panel = new JPanel(new BorderLayout());

        JPanel northPanel = new JPanel();
        FormLayout formLayout = new FormLayout();
        northPanel.setLayout(formLayout);

        nameField = new TextField(10);
        addField(northPanel, formLayout, "Name", nameField);

        stereotypeField = new TextField();
        stereotypeField.setBackground(Color.white);
        addField(northPanel, formLayout, "Stereotype", stereotypeField);

        // Only the Definition label row is added here; the text area itself goes into the scroll
        // pane in the centre so it can grow.
        addField(northPanel, formLayout, "Definition", null);

        definitionField = new TextArea();
        JScrollPane scroll = new JScrollPane(definitionField);

        panel.add("North", northPanel);
        panel.add("Center", scroll);

        add(panel);
    }

    public void refreshFields() {
        resetFields();
        // A null name or definition leaves that field as resetFields left it.
        DisplayName dispName = new DisplayName(null,(Dependency)element);
        String name = dispName.getName();
        if (name != null) {
            nameField.setText(name);
        }

        String definition = dispName.getDefinition();
        if (definition != null) {
            definitionField.setText(definition);
        }

        ExtensibleElement stereotypeGroup = ((Dependency) element).getStereotype();
        if (stereotypeGroup != null) {
        	StereotypeBuilder dispStereotype = new StereotypeBuilder(null,stereotypeGroup);
            stereotypeField.setText(dispStereotype.getName());
        } else {
            stereotypeField.setText("");
        }
    }

    public List getParameters() {
        final List parametersList = new ArrayList();
        // Set names and definition data.
        ModelParameters nameParameters = createNameParameters();
        // createNameParameters never returns null, so the list always has the name entry, followed
        // by a stereotype entry when one is produced.
        if (nameParameters != null) {
            parametersList.add(nameParameters);
        }
        ModelParameters parameters = createStereotypeParameters();
        if (parameters != null) {
            parametersList.add(parameters);
        }
        return parametersList;
    }

    public String getTitle() {
        return PropertyPanel.getLabel("Base");
    }

    protected ModelParameters createNameParameters() {
        ModelParameters parameters = new ModelParameters(
            element, 1,
            dependencyClass == null
                ? (dependencyClass = BaseDescriptionPanel.classForName("Dependency"))
                : dependencyClass);

        // Add Name as the property data.
        String name = nameField.getText();
        if (name != null) {
            parameters.put("n0", name);
        }
        // Add Definition as the property data.
        String definition = definitionField.getText();
        if (definition != null) {
            parameters.put("d0", definition);
        }
        return parameters;
    }

    protected ModelParameters createStereotypeParameters() {
        ModelParameters parameters = null;
        // A null stereotype list is passed to Assertions.fail before its size is read.
        List o2Group = element.getStereotypes();
        
        if(o2Group == null) {
			Assertions.fail();
        }
        
        // With no existing stereotype, an empty field produces no parameters. A non-empty field
        // produces a new ExtensibleElement entry that refers back to this element under "e2".
        if (o2Group.size() == 0) {
            String str = stereotypeField.getText();
            if (str == null) {
                return parameters;
            }
            if (str.equals("")) {
                return parameters;
            }
            parameters = new ModelParameters(null, 0,
                stereotypeClass == null
                    ? (stereotypeClass = BaseDescriptionPanel.classForName("ExtensibleElement"))
                    : stereotypeClass);
            parameters.put("e2", element);
        }
        else {
            // Only the first stereotype is considered. An empty field gives mode 2 and any other
            // text gives mode 1; in both cases the field text is then stored under "n0".
            ExtensibleElement stereotype = (ExtensibleElement) o2Group.get(0);
            String str = stereotypeField.getText();
            if (str == null || str.equals("")) {
                parameters = new ModelParameters(stereotype,
                    2,
                    stereotypeClass == null
                        ? (stereotypeClass = BaseDescriptionPanel.classForName("ExtensibleElement"))
                        : stereotypeClass);
            }
            else {
                parameters = new ModelParameters(stereotype,
                    1,
                    stereotypeClass == null
                        ? (stereotypeClass = BaseDescriptionPanel.classForName("ExtensibleElement"))
                        : stereotypeClass);
            }
        }

        if (parameters != null) {
            parameters.put("n0", stereotypeField.getText());
        }
        return parameters;
    }
    
    /**
     * 
     * @param className
     */
    public static Class classForName(String className) {
         try{
         return  Class.forName("unnamed." + className);
         } catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
         }
    }

    /**
     * These static Class caches are shared by all instances and filled the first time each lookup
     * runs.
     */
    public static Class dependencyClass;
    
    public static Class stereotypeClass;
}
