/*
 * Property panel for an Operation2 element: it edits name, stereotype, return type, visibility,
 * the static, abstract and final flags and a definition, and turns the edits into ModelParameters.
 * updateFromModel fills the widgets through OperationBuilder while notification is off, and
 * getModelParameters returns the operation request followed, when needed, by return-parameter and
 * stereotype requests. Typed return type names are resolved to a TypeReference via CollectionUtil;
 * a name matching no classifier is kept as text only if undefined types are allowed, otherwise the
 * field is reset from the model.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class OperationPropertyPanel extends PropertyPanel {

	protected TextField nameField = null;
	protected TextField stereotypeField = null;
	protected ClassifierComboBox returnValueField = null;
	/**
	 * These combos hold fixed UVisibilityKind or Boolean items rather than classifiers; only
	 * returnValueField is made editable.
	 */
	protected ClassifierComboBox visibilityField = null;
	protected ClassifierComboBox staticField = null;
	protected ClassifierComboBox abstractField = null;
	protected ClassifierComboBox finalField = null;
	protected TextArea definitionField = null;


	protected void buildPanel() {

		// 通知しない。
		setNotifyEnabled(false);

		// パネル作成.
		JPanel rootPanel = new JPanel(new BorderLayout());

		FormLayout layout = new FormLayout();
		JPanel namePanel = new JPanel();
		namePanel.setLayout(layout);

		// "Name"
		nameField = new TextField();
		addField(namePanel, layout, "Name", nameField);
		// "Stereotype"
		stereotypeField = new TextField();
		stereotypeField.setBackground(Color.white);
		addField(namePanel, layout, "Stereotype", stereotypeField);
		// "ReturnValue"
		returnValueField = new ClassifierComboBox();
		returnValueField.setEditable(true);
		setupEditor(returnValueField, 1);
		returnValueField.setBackground(Color.white);
		addField(namePanel, layout, "ReturnValue", returnValueField);
		// "Visibility"
		visibilityField = new ClassifierComboBox();
		visibilityField.addItem(UVisibilityKind.PUBLIC);
		visibilityField.addItem(UVisibilityKind.PROTECTED);
		visibilityField.addItem(UVisibilityKind.PACKAGE_PRIVATE);
		visibilityField.addItem(UVisibilityKind.PRIVATE);
		visibilityField.setBackground(Color.white);
		addField(namePanel, layout, "Visibility", visibilityField);
		// "Static"
		staticField = new ClassifierComboBox();
		staticField.addItem(Boolean.TRUE);
		staticField.addItem(Boolean.FALSE);
		staticField.setBackground(Color.white);
		addField(namePanel, layout, "Static", staticField);
		// "Abstract"
		abstractField = new ClassifierComboBox();
		abstractField.addItem(Boolean.TRUE);
		abstractField.addItem(Boolean.FALSE);
		abstractField.setBackground(Color.white);
		addField(namePanel, layout, "Abstract", abstractField);
		// "Final"
		finalField = new ClassifierComboBox();
		finalField.addItem(Boolean.TRUE);
		finalField.addItem(Boolean.FALSE);
		finalField.setBackground(Color.white);
		addField(namePanel, layout, "Final", finalField);
		// Definition
		addField(namePanel, layout, "Definition", null);

		definitionField = new TextArea();
		JScrollPane scrollPane = new JScrollPane(definitionField);

		// パネルを組み立てる。
		rootPanel.add("North", namePanel);
		rootPanel.add("Center", scrollPane);

		add(rootPanel);

		// 通知する。
		setNotifyEnabled(true);
	}


	/**
	 * Repeats the setupEditor call from buildPanel each time updateFromModel loads an element.
	 */
	private void makeReturnEditable() {
		setupEditor(returnValueField, 1);
	}


	public String getBaseLabel() {
		return getLabel("Base");
	}


	/**
	 * buildOperationParameters never returns null, so the list always starts with the operation
	 * request.
	 */
	public List getModelParameters() {
		List modelList = new ArrayList();

		ModelParameters op = buildOperationParameters();
		if (op != null) {
			modelList.add(op);
		}

		ModelParameters rp = buildReturnParameters();
		if (rp != null) {
			modelList.add(rp);
		}

		ModelParameters sp = buildStereotypeParameters();
		if (sp != null) {
			modelList.add(sp);
		}

		return modelList;
	}


	public void updateFromModel() {
		resetFields();

		// resetFields runs before notification is switched off; every widget change from here to
		// the end of the method happens with notification disabled.
		setNotifyEnabled(false);

		makeReturnEditable();

		OperationBuilder builder = new OperationBuilder(null, (Operation2) element);
		String nameStr = builder.getName();
		if (nameStr != null) {
			nameField.setText(nameStr);
		}

		visibilityField.setSelectedItem(builder.getVisibility());

		abstractField.setSelectedItem(new Boolean(builder.isAbstract()));
		finalField.setSelectedItem(new Boolean(builder.isFinal()));
		// Owner scope CLASSIFIER shows as Static = true and any other scope as false;
		// buildOperationParameters maps true back to CLASSIFIER and false to INSTANCE.
		if (builder.getOwnerScope().equals(UScopeKind.CLASSIFIER)) {
			staticField.setSelectedItem(new Boolean(true));
		} else {
			staticField.setSelectedItem(new Boolean(false));
		}

		String definition = builder.getDefinition();
		if (definition != null) {
			definitionField.setText(definition);
		}

		updateReturnValueFromType();

		// The stereotype is taken from the first entry of getStereotypes, the same entry
		// buildStereotypeParameters edits.
		java.util.List stereotypes = element.getStereotypes();
		if (stereotypes != null && stereotypes.size() != 0) {
			ExtensibleElement stereotype = (ExtensibleElement) stereotypes.get(0);
			StereotypeBuilder stereStyler = new StereotypeBuilder(null, stereotype);
			this.stereotypeField.setText(stereStyler.getName());
		} else {
			this.stereotypeField.setText("");
		}
		returnValueField.setEditable(false);
		returnValueField.setEditable(true);

		setNotifyEnabled(true);
	}


	/**
	 * このプロパティパネルの設定値とこのパネルの対象となっているオブジェクトの間に不一致があるとき、
	 * このパネルに対して行った変更をモデルに適用するためのModelParametersを作成して返す。
	 */
	protected ModelParameters buildOperationParameters() {
		// The operation request is always built, with the Operation2 Class cached in
		// operationClass on first use.
		ModelParameters parameters = new ModelParameters(element, 1, operationClass == null ? (operationClass = classForName("Operation2")) : operationClass);

		String nameStr = nameField.getText();
		if (nameStr != null) {
			parameters.put("n0", nameStr);
	
			// 空白文字列を入力された場合の修正コード
			if (nameStr.equals("")) {
				// Only the visible field is restored to the element's current name; the empty
				// string has already been put under n0.
				nameField.setText(element.getNameString());
			}
		}

		Object value = visibilityField.getSelectedItem();
		if (value != null) {
			parameters.put("v1", (UVisibilityKind) value);
		}
		UScopeKind scopekind = null;
		// Relies on the static combo always holding one of its Boolean items; a null selection
		// would throw at booleanValue.
		if (((Boolean) staticField.getSelectedItem()).booleanValue()) {
			scopekind = UScopeKind.CLASSIFIER;
		} else {
			scopekind = UScopeKind.INSTANCE;
		}

		parameters.put("o2", scopekind);

		// Abstract and final selections are stored as the selected objects without conversion.
		Object obj = abstractField.getSelectedItem();
		parameters.put("a0", obj);

		obj = finalField.getSelectedItem();
		parameters.put("l0", obj);
		String definitionStr = definitionField.getText();
		if (definitionStr != null) {
			parameters.put("d0", definitionStr);
		}
		return parameters;
	}


	/**
	 * このプロパティパネルの設定値とこのパネルの対象となっているオブジェクトの間に不一致があるとき、
	 * このパネルに対して行った変更をモデルに適用するためのModelParametersを作成して返す。
	 */
	protected ModelParameters buildReturnParameters() {
		ModelParameters parameters = null;
		OperationBuilder opeStyler = new OperationBuilder(null, (Operation2) element);
		java.util.List parameterList = opeStyler.getReturnParameters();

		// Pushes the editor's text into the selection so that text typed but not yet committed is
		// what gets compared below.
		Object oldValue = returnValueField.getEditor().getItem();
		returnValueField.setSelectedItem(oldValue);
		// 判断の一定性のために、ここで、プロパティパネルに表示された戻り値項目の一番新しい値を取得する。
		Object nowValue = returnValueField.getSelectedItem();

		// No return parameter yet: blank input sends nothing; otherwise a new ParameterElement
		// request (null target, argument 0) is built. Example: typing "Foo" when a classifier
		// named Foo exists puts a TypeReference to Foo with the parsed multiplicity under t2, the
		// operation under b0 and RETURN under d4.
		if (parameterList.size() == 0) {
			if (nowValue == null || nowValue.equals("")) {
				return null;
			}

			parameters = new ModelParameters(null, 0, parameterClass == null ? (parameterClass = classForName("ParameterElement")) : parameterClass);
			String clfName = TypeReference.parseTypeName(nowValue.toString());
			Classifier2 classifier = CollectionUtil.findClassifier(clfName);
			if (classifier != null) {
				int multi = TypeReference.parseMultiplicity(nowValue.toString());
				parameters.put("t2", new TypeReference(classifier, multi));
				parameters.put("b0", element);
				parameters.put("d4", UParameterDirectionKind.RETURN);
			} else if (CollectionUtil.isUndefinedTypeAllowed()) {
				parameters.put("t2", clfName);
				parameters.put("b0", element);
				parameters.put("d4", UParameterDirectionKind.RETURN);
			} else {
				// 元の入力値に戻す。
				updateReturnValueFromType();
			}
		} else if (parameterList.size() == 1) {
			ParameterElement retParameter = (ParameterElement) parameterList.get(0);
			// With one existing return parameter, a blank field produces argument 2 and t2 set to
			// the empty string, returned at once; any other value produces argument 1.
			if (nowValue == null|| nowValue.equals("")) {
				parameters = new ModelParameters(retParameter, 2, parameterClass == null ? (parameterClass = classForName("ParameterElement")) : parameterClass);
				parameters.put("t2", "");
				return parameters;
			} else {
				parameters = new ModelParameters(retParameter, 1, parameterClass == null ? (parameterClass = classForName("ParameterElement")) : parameterClass);
			}

			TypeReference typeRef = null;
			// A TypeReference selection, from the list or from commitReturnValue, is used as is; a
			// String goes in as t2 only when undefined types are allowed, else the field reverts
			// and t2 is left out.
			if (nowValue instanceof TypeReference) {
				typeRef = (TypeReference) nowValue;
			} else if (nowValue instanceof String) {
				if (CollectionUtil.isUndefinedTypeAllowed()) {
					parameters.put("t2", nowValue);
				} else {
					updateReturnValueFromType();
				}
			}
			if (typeRef != null) {
				parameters.put("t2", typeRef);
			}
		} else {
			// More than one return parameter is reported through Assertions.fail.
			Assertions.fail();
		}

		return parameters;
	}


	protected ModelParameters buildStereotypeParameters() {
		ModelParameters parameters = null;
		java.util.List stereotypes = element.getStereotypes();		
		if (stereotypes == null) {
			Assertions.fail();
		}
		// Same three outcomes as NameDefinitionPanel.buildStereotypeParameters: no stereotype and
		// blank text returns null, no stereotype with text asks for a new one (argument 0, element
		// under e2), and an existing stereotype gets argument 2 when cleared, otherwise 1.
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


	// ユーザが入力したクラス名を型参照に置き換える。
	public boolean commitReturnValue() {
		// Always returns true. Text naming a known classifier is replaced by a TypeReference, e.g.
		// "Foo" with Foo found becomes TypeReference(Foo, parseMultiplicity("Foo")); blank text,
		// unknown names and an existing TypeReference selection leave the field as it was.
		if ( (returnValueField.getSelectedItem() instanceof TypeReference)) {
			return true;
		}
		String type = (String) returnValueField.getEditor().getItem();
		if (type != null && !type.equals("")) {
			String clfName = TypeReference.parseTypeName(type);
			Classifier2 classifier = CollectionUtil.findClassifier(clfName);
			if (classifier == null) {
				return true;
			} else {
				int multi = TypeReference.parseMultiplicity(type);
				TypeReference typeRef = new TypeReference(classifier,
						multi);
				returnValueField.setSelectedItem(typeRef);
				return true;
			}
		}
		return true;
	}


	// 戻り値設定項目の値を更新する。
	public void updateReturnValueFromType() {
		OperationBuilder ops = new OperationBuilder(null, (Operation2) element);
		// Only the first return parameter is shown, as a TypeReference of its type and
		// multiplicity; with none the field gets the empty string, which buildReturnParameters
		// treats as no return type.
		if (ops.getReturnParameters().size() > 0) {
			ParameterElement parameter = (ParameterElement) ops
					.getReturnParameters().get(0);
			if (parameter != null) {
				TypeReference typeRef = new TypeReference(
						parameter.getType(), parameter
								.getMultiplicity());
				returnValueField.setSelectedItem(typeRef);
			}
		} else {
			returnValueField.setSelectedItem("");
		}
	}


	/**
	 * Shared by every instance and filled lazily by the build methods.
	 */
	public static Class operationClass;
	public static Class parameterClass;
	public static Class stereotypeClass;


	/**
	 * 指定された名前のクラスオブジェクトを返します。
	 */
	public static Class classForName(String name) {
		// Prefixes the package, so "ParameterElement" loads unnamed.ParameterElement; a missing
		// class becomes the unchecked NoClassDefFoundError with the same message.
		try {
			return Class.forName("unnamed." + name);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
