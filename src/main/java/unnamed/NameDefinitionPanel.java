/*
 * Property panel that shows a Generalization2 element's name, stereotype and definition and turns
 * the edited fields back into ModelParameters. buildPanel creates the widgets, updateFromModel
 * fills them from the element through AssociationBuilder and StereotypeBuilder, and
 * getModelParameters returns the element request followed, when needed, by a stereotype request.
 * The Class objects handed to ModelParameters are resolved by classForName on first use and cached
 * in static fields.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel for editing the name, stereotype and definition of a Generalization2 element.
 */
public class NameDefinitionPanel extends PropertyPanel {

	protected TextField nameField = null;
	protected TextField stereotypeField = null;
	protected TextArea definitionField = null;	

	protected void buildPanel() {
		JPanel rootPanel = new JPanel(new BorderLayout());
		FormLayout layout = new FormLayout();
		JPanel namePanel = new JPanel();
		namePanel.setLayout(layout);
		
		nameField = new TextField(10);
		addField(namePanel, layout, "Name", nameField);
	
		stereotypeField = new TextField();
		stereotypeField.setBackground(Color.white);
		addField(namePanel, layout, "Stereotype", stereotypeField);

		// The Definition row is only a label; its text area goes below the form, in a scroll pane
		// in the Center region, so it takes the remaining height.
		addField(namePanel, layout, "Definition", null);
		rootPanel.add("North", namePanel);

		definitionField = new TextArea();
		JScrollPane scrollPane = new JScrollPane(definitionField);
		rootPanel.add("Center", scrollPane);
		this.add(rootPanel);
	}


	public void updateFromModel() {
		resetFields();

		AssociationBuilder builder = new AssociationBuilder(null, (Generalization2) element);
		String nameStr = builder.getName();
		if (nameStr != null) {
			this.nameField.setText(nameStr);
		}

		String definition = builder.getDefinition();
		if (definition != null) {
			this.definitionField.setText(definition);
		}


		ExtensibleElement stereotype = ((Generalization2) element).getStereotype();
		if (stereotype != null) {
			StereotypeBuilder stereStyler = new StereotypeBuilder(null, stereotype);
			this.stereotypeField.setText(stereStyler.getName());
		} else {
			this.stereotypeField.setText("");
		}
	}


	public List getModelParameters() {
		java.util.List modelList = new ArrayList();

		// buildElementParameters never returns null, so the list always holds at least the element
		// entry.
		ModelParameters ep = buildElementParameters();		
		
		if( ep != null )
		modelList.add( ep );

		ModelParameters sp = buildStereotypeParameters();
		if( sp != null )
		modelList.add( sp );
		
		return modelList;
	}


	public String getBaseLabel() {
		return getLabel("Base");
	}


	protected ModelParameters buildElementParameters() {
		// The Generalization2 Class is resolved once and cached in the static elementClass; name
		// and definition go in under n0 and d0 whenever the fields return non-null text.
		ModelParameters parameters = new ModelParameters(element, 1, elementClass == null ? (elementClass = classForName("Generalization2")) : elementClass);

		String nameStr = this.nameField.getText();
		if (nameStr != null) {
			parameters.put("n0", nameStr);
		}

		String definitionStr = this.definitionField.getText();
		if (definitionStr != null) {
			parameters.put("d0", definitionStr);
		}
		return parameters;
	}


	protected ModelParameters buildStereotypeParameters() {
		ModelParameters parameters = null;
		java.util.List stereotypes = element.getStereotypes();
		if( stereotypes == null ){
			Assertions.fail();
		}
		// Three outcomes: no stereotype and blank text returns null, so nothing is sent; no
		// stereotype but some text gives a request with a null target, argument 0 and the element
		// under e2; an existing first stereotype gets argument 2 when the text is blank, otherwise
		// 1. Example: stereotype present and field cleared gives argument 2 with n0 set to the
		// empty string.
		if (stereotypes.size() == 0) {
			String stereStr = this.stereotypeField.getText();
			if (stereStr == null || stereStr.equals("")) {
				return null;
			}

			parameters = new ModelParameters(null, 0, stereotypeClass == null ? (stereotypeClass = classForName("ExtensibleElement")) : stereotypeClass);
			parameters.put("e2", element);
		} else {
			ExtensibleElement stereotype = (ExtensibleElement) stereotypes.get(0);

			String stereStr = this.stereotypeField.getText();
			if (stereStr == null || stereStr.equals("")) {
				parameters = new ModelParameters(stereotype, 2, stereotypeClass == null ? (stereotypeClass = classForName("ExtensibleElement")) : stereotypeClass);
			} else {
				parameters = new ModelParameters(stereotype, 1, stereotypeClass == null ? (stereotypeClass = classForName("ExtensibleElement")) : stereotypeClass);
			}
		}

		if (parameters != null) {
			parameters.put("n0", this.stereotypeField.getText());
		}

		return parameters;
	}


	/**
	 * Shared by every instance and filled lazily by the build methods.
	 */
	public static Class elementClass;
	public static Class stereotypeClass;


	/**
	 * 指定された名前のクラスオブジェクトを返します。
	 */
	public static Class classForName(String name) {
		// Prefixes the package, so "ExtensibleElement" loads unnamed.ExtensibleElement; a missing
		// class becomes the unchecked NoClassDefFoundError carrying the same message.
		try {
			return Class.forName("unnamed." + name);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
