/*
 * Property tab for a submachine state, with one editable field: the submachine's name.
 * loadFromModel fills the field from the element's submachine, and getParameters packs its text
 * into a single ModelParameters entry for the element, typed by the StateVertex class, which is
 * resolved once and cached in modelParametersClass.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * SubmachinePropertyPanel corresponding to SubmachineState
 */
public class SubmachinePropertiesPanel extends PropertyPanel 

{
	/**
	 * submachine name
	 */
	protected TextField submachineNameField = null;

	
	/**
	 * create UI
	 */
	protected void buildUi()
	{
		// set panel
		JPanel panel = new JPanel(new BorderLayout());
		JPanel centralPanel = new JPanel();
		FormLayout layout = new FormLayout();
		centralPanel.setLayout(layout);
		// submachine name
		submachineNameField = new TextField();
		submachineNameField.setBackground(Color.white);
		addField(centralPanel, layout, "SubmachineName",
								submachineNameField);

		// The form is placed at the north edge, so under BorderLayout it keeps its preferred
		// height.
		panel.add("North", centralPanel);

		// add panel to main panel
		add(panel);
	}

	/**
	 * Get list of ModelParameters object.
	 */
	public List getParameters()
	{
		List list = new ArrayList();

		// The class is resolved on first use and kept in the static field, so later calls skip
		// Class.forName.
		ModelParameters parameters = new ModelParameters(element, 1, modelParametersClass == null ? (modelParametersClass = classForName("StateVertex")) : modelParametersClass);

		// submachine name
		parameters.put("s9",
				 submachineNameField.getText());
		list.add(parameters);

		return list;
	}

	public String getTabName()
	{
		return getLabel("Submachine");
	}

	
	/**
	 * Initialize panel with properties of SubmachineState.
	 */
	protected void loadFromModel()
	{
		resetFields();
		
		// Fields are reset first, so an element that is not a SubmachineState leaves the field
		// cleared, and a state without a submachine shows an empty name.
		if (!(element instanceof SubmachineState)) {
			return;
		}
		
		SubmachineState p = (SubmachineState)element;
		
		// Initialize submachine name property
		if (p.getSubmachine() != null) {
			submachineNameField.setText(p.getSubmachine().getNameString());
		}
		else {
			submachineNameField.setText("");
		}
		
	}

	// Class/Member Variables
	public static Class modelParametersClass;

	// Class Methods
	public static Class classForName(String name)
	{
	    try
	    {
	        // Names are resolved inside package unnamed, and a missing class becomes a
	        // NoClassDefFoundError, which callers need not declare.
	        return Class.forName("unnamed." + name);
	    }
	    catch (ClassNotFoundException e)
	    {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}
}
