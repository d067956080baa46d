/*
 * Property panel with one Name text field. initUI builds the form, and loadFromModel fills the
 * field from a StateVertex element. getModelParameters packs the edited text under key n0 into a
 * single ModelParameters for the element.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * 名前のプロパティパネルです。
 */
public class NamePropertyPanel extends PropertyPanel {

  protected TextField nameField = null;

    /**
     * 画面を構築します。
     */
    protected void initUI() {
	JPanel base = new JPanel(new BorderLayout());

	JPanel props = new JPanel();
	FormLayout layout = new FormLayout();
	props.setLayout(layout);

	nameField = new TextField();
    nameField.setBackground(Color.white);
	addRow(props, layout, "Name", nameField);

	base.add(BorderLayout.NORTH, props);

	add(base);
    }

    /**
     * モデルのパラメータを集めます。
     */	  
    public List getModelParameters() {
	List result = new ArrayList();

	ModelParameters parameters = new ModelParameters(
		element, 1, ((modelParametersClass != null) ? modelParametersClass : (modelParametersClass = classForName("StateVertex"))));
	parameters.put("n0", nameField.getText());
	result.add(parameters);

	return result;
    }

    public String getTitle() {
	return getLabel("Base");
    }

    protected void loadFromModel() {
	super.resetFields();
	// element must be a StateVertex, or the cast throws ClassCastException.
	StateVertex aState = (StateVertex) element;
	// A null name is shown as an empty field.
	if (aState.getNameString() != null) {
	    nameField.setText(aState.getNameString());
	} else {
	    nameField.setText("");
	}
    }

    public static Class classForName(String mKey) {
	try {
	    // The key is appended to this package's name, so "StateVertex" resolves to
	    // "unnamed.StateVertex".
	    return Class.forName("unnamed." + mKey);
	} catch (ClassNotFoundException x) {
	    // A missing class is reported as NoClassDefFoundError carrying the lookup's message, so
	    // callers need no checked-exception handling.
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }

    public static Class modelParametersClass;
}
