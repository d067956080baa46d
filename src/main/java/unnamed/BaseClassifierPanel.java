/*
 * Property page that edits a classifier role's name and its base classifier. The page offers a
 * name field, a combo that starts with NoneItem.NONE followed by the known classifiers, and
 * buttons that open a classifier property view. refreshFields rebuilds the combo and loads the
 * element into the fields, and createParameters turns the current field values back into one
 * ModelParameters object.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BaseClassifierPanel extends PropertyPanel {

    protected TextField nameField = null;

    protected ClassifierComboBox baseClassCombo = null;

    public BaseClassifierPanel() {
        super();
    }

    protected void initLayout() {
        // Events are switched off while the fields are built and switched back on once the panel
        // is assembled.
        setEventsEnabled(false);
        JPanel panel = new JPanel(new BorderLayout());

        JPanel northPanel = new JPanel();
        FormLayout formLayout = new FormLayout();
        northPanel.setLayout(formLayout);

        nameField = new TextField(10);
        addField(northPanel, formLayout, "Name", nameField);

        baseClassCombo = new ClassifierComboBox();
        // NONE goes in first, so it sits at index 0 ahead of every classifier that fillClassifiers
        // adds.
        baseClassCombo.addItem(NoneItem.NONE);
       	PropertyPanel.fillClassifiers(baseClassCombo);
        baseClassCombo.setBackground(Color.white);
        
        addField(northPanel, formLayout, "BaseClass", baseClassCombo);
        
        JButton prop = new JButton(PropertyPanel.getLabel("Property"));
        prop.addActionListener(
            new EventAction("OpenClassifierPropertyView"));
        JButton newProp = new JButton(PropertyPanel.getLabel("New"));
        
        newProp.addActionListener(
            new EventAction("OpenNewClassifierPropertyView"));
        JPanel subPanel = new JPanel(new GridLayout(1, 0));
        subPanel.add(prop);
        subPanel.add(newProp);
        // The empty label fills the first form cell, so the two buttons take the remaining cells
        // of that row.
        JLabel l2 = new JLabel("");
        formLayout.setConstraints(l2, 1, false);
        northPanel.add(l2);
        formLayout.setConstraints(subPanel, 2, true);
        northPanel.add(subPanel);

        panel.add("North", northPanel);

        add(panel);
        setEventsEnabled(true);
    }

    public void refreshFields() {
        // The order matters: the fields are reset, the combo is rebuilt, and only then is the
        // element's selection applied, all with events off.
        resetFields();
        setEventsEnabled(false);
        populateBaseClasses();
        NoneItem dispName =
            new NoneItem(null,(ClassifierRole) element);
        nameField.setText(dispName.getName());
        
        List generalA = ((ClassifierRole) (element)).getAllClassifiers();

	    if(generalA == null || generalA.size() == 0){
        	baseClassCombo.setSelectedItem(NoneItem.NONE);
	    }
	    else{
	        // Only the first entry of getAllClassifiers is used; if it is not a Classifier2, the
	        // combo keeps whatever populateBaseClasses selected.
	        Object temp = generalA.get(0);
	        if(temp != null && temp instanceof Classifier2){
	            Classifier2 getName = (Classifier2)temp;
				baseClassCombo.setSelectedItem(getName);
	        }
	    }
        setEventsEnabled(true);
    }

    public void populateBaseClasses() {
        Classifier2 baseClass = null;

        // The current base is read before the combo is emptied, so it can be reselected after the
        // list is refilled.
        List generalA = ((ClassifierRole) (element)).getAllClassifiers();
        if(generalA != null && generalA.size() != 0){
            Object temp = generalA.get(0);
            if(temp != null && temp instanceof Classifier2){
                baseClass = (Classifier2)temp;
            }
        }

        // The combo is fully cleared and refilled, so a classifier added or removed since the last
        // refresh is reflected, with NONE again first.
        baseClassCombo.removeAllItems();
        baseClassCombo.addItem(NoneItem.NONE);
        PropertyPanel.fillClassifiers(baseClassCombo);
		if (baseClass != null) {
			baseClassCombo.setSelectedItem(baseClass);
        }
        baseClassCombo.doLayout();
    }

    public String getTitle() {
        return PropertyPanel.getLabel("Base");
    }
    

    public List getParameters() {
        final List parametersList = new ArrayList();
        parametersList.add(createParameters());
        return parametersList;
    }

    protected ModelParameters createParameters() {
        ModelParameters parameters = null;
        // The Class object for ClassifierRole is looked up once and cached in the static field for
        // later calls.
        parameters = new ModelParameters(element, 1,
            classifierRoleClass == null
                ? (classifierRoleClass = BaseClassifierPanel.classForName("ClassifierRole"))
                : classifierRoleClass);

        //Register ClassName with property data.
        String name = nameField.getText();
        if (name != null) {
            parameters.put("n0", name);
        }

        //Register BaseClass with property data.
        Object value = baseClassCombo.getSelectedItem();
        // The list always holds the selected value, and NONE is put in front unless the value is a
        // classifier still in the classifier list. For example, a listed classifier C gives [C],
        // while a selection of NONE gives [NONE, NONE].
        List GeneralArrayList = new ArrayList();  
        GeneralArrayList.add(value);
        if(value instanceof Classifier2){
        	if(PropertyPanel.getClassifierList().contains((Classifier2)value)){
            	parameters.put("c19", GeneralArrayList);
        	}
        	else{
            	GeneralArrayList.add(0, NoneItem.NONE);
            	parameters.put("c19", GeneralArrayList);
        	}
        }
        else{
        	GeneralArrayList.add(0, NoneItem.NONE);
        	parameters.put("c19", GeneralArrayList);
        }
        return parameters;
    }
    
    public Classifier2 getSelectedClassifier(){
    	Object okjct = this.baseClassCombo.getSelectedItem();
    	
    	// Returns null when NONE or nothing is selected.
    	if(okjct instanceof Classifier2){
    		return (Classifier2)okjct;
    	}
    	return null;
    }

    public void setSelectedClassifier(Classifier2 base){
    	this.baseClassCombo.setSelectedItem(base);
    }
    
    /**
     * 
     * @param className
     */
    public static Class classForName(String className) {
         try{
         // The package prefix is added here, so callers pass a bare simple name.
         return  Class.forName("unnamed." + className);
         } catch(ClassNotFoundException x) {
            // The checked exception is rethrown as an unchecked error, so the inline lookups in
            // createParameters need no try block.
            throw new NoClassDefFoundError(x.getMessage());
         }
    }

    /**
     * Shared by all instances and filled on the first call to createParameters.
     */
    public static Class classifierRoleClass;
}
