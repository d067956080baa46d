/*
 * Provides the property editor for one attribute. buildUi lays out a form of text fields and combo
 * boxes, a scrollable definition area and a button. updateFromModel copies the attribute's name,
 * type, initial value, visibility, changeability, scope, definition and first stereotype into
 * those widgets. getParameters reads them back as ModelParameters: createParameters always builds
 * one keyed set for the attribute, and createStereotypeParameters may add a second set for its
 * stereotype. The inherited element field must hold an Attribute before updateFromModel or
 * getParameters runs. The classes needed for the parameter sets are resolved by name on first use
 * and cached in static fields.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UPrimitive;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 属性を表すパネル。
 *
 */
public class AttributePropertyPanel extends PropertyPanel {

	/** 属性名 */
	protected TextField nameField = null;

	/** 属性のステレオタイプ */
	protected TextField stereotypeField = null;

	/** 属性の型 */
	protected ClassifierComboBox typeCombo = null;

	/** 属性の初期値 */
	protected TextField initialValueField = null;

	/** 属性の可視性 */
	protected ClassifierComboBox visibilityCombo = null;

	/** 属性のスタティックフラグ */
	protected ClassifierComboBox staticCombo = null;

	/** 属性のfinal設定 */
	protected ClassifierComboBox finalCombo = null;

	/** 属性の定義 */
	protected TextArea definitionArea = null;

	/** Class.forName で解決したクラスのキャッシュ */
	public static Class attributeClass;
	/**
	 * Filled by createStereotypeParameters the first time it builds a set; being static, it is
	 * shared by every panel instance.
	 */
	public static Class stereotypeClass;

	/**
	 * 属性パネルのUIを構築します。
	 */
	protected void buildUi() {
		// The form goes NORTH, the definition area CENTER so that it takes the remaining height,
		// and the button SOUTH.
		JPanel uiPanel = new JPanel(new BorderLayout());

		JPanel formPanel = new JPanel();
		FormLayout form = new FormLayout();
		formPanel.setLayout(form);
		nameField = new TextField();
		addRow(formPanel, form, "Name", nameField);
		typeCombo = new ClassifierComboBox();
		// Editable so the user can type a type name that is not in the list; the editor then
		// yields a String rather than a TypeReference, which createParameters and isTypeValid both
		// handle.
		typeCombo.setEditable(true);
		setupEditor(typeCombo, 0);
		typeCombo.setBackground(Color.white);
		addRow(formPanel, form, "Type", typeCombo);
		initialValueField = new TextField();
		addRow(formPanel, form, "InitialValue", initialValueField);
		stereotypeField = new TextField();
		stereotypeField.setBackground(Color.white);
		addRow(formPanel, form, "Stereotype", stereotypeField);
		visibilityCombo = new ClassifierComboBox();
		// These four constants are the only visibility choices, and updateFromModel selects the
		// attribute's current one among them.
		visibilityCombo.addItem(UVisibilityKind.PUBLIC);
		visibilityCombo.addItem(UVisibilityKind.PROTECTED);
		visibilityCombo.addItem(UVisibilityKind.PACKAGE_PRIVATE);
		visibilityCombo.addItem(UVisibilityKind.PRIVATE);
		visibilityCombo.setBackground(Color.white);
		addRow(formPanel, form, "Visibility", visibilityCombo);
		staticCombo = new ClassifierComboBox();
		// The Static and Final combos hold Boolean objects, which createParameters casts back, so
		// only Boolean items may be added here.
		staticCombo.addItem(Boolean.TRUE);
		staticCombo.addItem(Boolean.FALSE);
		staticCombo.setBackground(Color.white);
		addRow(formPanel, form, "Static", staticCombo);
		finalCombo = new ClassifierComboBox();
		finalCombo.addItem(Boolean.TRUE);
		finalCombo.addItem(Boolean.FALSE);
		finalCombo.setBackground(Color.white);
		addRow(formPanel, form, "Final", finalCombo);
		// Adds a Definition row with no widget in the form; the matching text area is placed in
		// the scroll pane below so that it can grow.
		addRow(formPanel, form, "Definition", null);

		uiPanel.add(BorderLayout.NORTH, formPanel);

		definitionArea = new TextArea();
		uiPanel.add(BorderLayout.CENTER, new JScrollPane(definitionArea));

		// Puts the attribute after the next one of its class.
		javax.swing.JButton downButton = new javax.swing.JButton(getString("Down"));
		// The button only fires a named event action; this panel does not change the model itself.
		downButton.addActionListener(new EventAction("DownAttributeFromPropView"));
		uiPanel.add(BorderLayout.SOUTH, downButton);

		add(uiPanel);
	}

	/**
	 * 型名コンボボックスの項目を初期化し直します。
	 */
	private void resetTypeCombo() {
		// Clearing first makes sure the previous element's type does not stay selected;
		// updateFromModel calls this for every element, even one with no type.
		typeCombo.removeAllItems();
		setupEditor(typeCombo, 0);
		// Must come after removeAllItems, because it selects the element's current type as a
		// TypeReference with no multiplicity.
		selectDefaultType();
		typeCombo.setMinimumSize(new Dimension(20, 5));
		typeCombo.doLayout();
	}

	/**
	 * 属性を表す文字列を取得します。
	 *
	 * @return 属性を表す文字列
	 */
	public String getTitle() {
		return getString("Base");
	}

	/**
	 * 設定UIから模範要素をつくります。
	 *
	 * @return ModelParametersのリスト
	 */
	public List getParameters() {
		// The attribute's set always comes first, and the stereotype's set follows only when one
		// is built; for example, no stereotype and a blank stereotype field give a one-element
		// list.
		ArrayList params = new ArrayList();
		ModelParameters attrParams = createParameters();
		params.add(attrParams);
		ModelParameters stereoParams = createStereotypeParameters();
		if (stereoParams != null) {
			params.add(stereoParams);
		}
		return params;
	}

	/**
	 *  属性を表すフィールドの更新します。
	 *
	 */
	public void updateFromModel() {
		resetFields();
		// Events stay off while the widgets are filled, so the setText and setSelectedItem calls
		// below are not handled as user edits; they are switched back on only at the very end.
		setEventsEnabled(false);

		// The cast requires element to be an Attribute; the builder supplies every value read
		// below.
		AttributeBuilder builder = new AttributeBuilder(null, (Attribute) element);

		// Name
		String name = builder.getName();
		// A null value leaves the widget as resetFields left it.
		if (name != null) {
			nameField.setText(name);
		}

		//Type
		Classifier2 c = builder.getType();
		resetTypeCombo();
		if (c != null) {
			// Pairs the classifier with the attribute's multiplicity, so that the selection
			// carries both, replacing the null-multiplicity default chosen by resetTypeCombo.
			TypeReference typeRef = new TypeReference(
				c, ((Attribute) element).getMultiplicity());
			typeCombo.setSelectedItem(typeRef);
		}

		// InitialValue
		String initialValue = builder.getInitialValue();
		if (initialValue != null) {
			initialValueField.setText(initialValue);
		}

		// Visibility
		UVisibilityKind visibility = builder.getVisibility();
		if (visibility != null) {
			visibilityCombo.setSelectedItem(visibility);
		}

		// Final
		UChangeableKind changeability = builder.getChangeability();
		if (changeability != null) {
			// Only FROZEN reads as final; any other non-null changeability selects FALSE.
			if (changeability.equals(UChangeableKind.FROZEN)) {
				finalCombo.setSelectedItem(Boolean.TRUE);
			} else {
				finalCombo.setSelectedItem(Boolean.FALSE);
			}
		}

		// Static
		if (builder.getScope().equals(UScopeKind.CLASSIFIER)) {
			staticCombo.setSelectedItem(new Boolean(true));
		} else {
			staticCombo.setSelectedItem(new Boolean(false));
		}

		// Definition
		String definition = builder.getDefinition();
		if (definition != null) {
			definitionArea.setText(definition);
		}

		// Stereotype
		List stereotypes = element.getStereotypes();
		// Only the first stereotype is shown; a null or empty list clears the field.
		if (stereotypes != null && stereotypes.size() != 0) {
			ExtensibleElement stereo = (ExtensibleElement) stereotypes.get(0);
			StereotypeBuilder stereotypeBuilder = new StereotypeBuilder(null, stereo);
			stereotypeField.setText(stereotypeBuilder.getName());
		} else {
			stereotypeField.setText("");
		}

		setEventsEnabled(true);
	}

	/**
	 *  編集された属性の情報をモデル要素の模範として構築し、その ModelParameters を返します。
	 * @return 編集された属性の ModelParameters
	 *
	 */
	protected ModelParameters createParameters() {
		// Targets the current element with code 1. The attribute class is loaded on the first call
		// and read from attributeClass afterwards.
		ModelParameters params = new ModelParameters(
			element, 1,
			(attributeClass == null ? (attributeClass = loadClass("Attribute"))
				: attributeClass));

		// Name
		String name = nameField.getText();
		if (name != null) {
			// The raw text goes in under "n0", even when it is empty; an empty name only restores
			// the field's display to the element's current name, while the parameter keeps "".
			params.put("n0", name);
			if (name.equals("")) {
				nameField.setText(element.getNameString());
			}
		}

		// Visibility
		UVisibilityKind visibility =
			(UVisibilityKind) visibilityCombo.getSelectedItem();
		if (visibility != null) {
			params.put("v1", visibility);
		}

		// Static
		Boolean isStatic = (Boolean) staticCombo.getSelectedItem();
		UScopeKind scope = null;
		if (isStatic.booleanValue()) {
			scope = UScopeKind.CLASSIFIER;
		} else {
			scope = UScopeKind.INSTANCE;
		}

		// Final
		Boolean isFinal = (Boolean) finalCombo.getSelectedItem();
		// TRUE maps to FROZEN and FALSE to NONE, which mirrors the reading in updateFromModel.
		if (isFinal.equals(Boolean.TRUE)) {
			params.put("c0", UChangeableKind.FROZEN);
		} else {
			params.put("c0", UChangeableKind.NONE);
		}
		params.put("o2", scope);

		// Type
		Object selectedItem = null;
		{
			// Pushes the editor's current text or object in as the selection, so getSelectedItem
			// reflects what the user typed rather than a stale choice.
			Object typeItem = typeCombo.getEditor().getItem();
			typeCombo.setSelectedItem(typeItem);
			selectedItem = typeCombo.getSelectedItem();
		}
		TypeReference ref = null;
		// A typed String is stored raw under "t2" only when the registry finds no element of that
		// name and validation is enabled. Otherwise the combo reverts to the element's current
		// type and no type entry is added.
		if (selectedItem instanceof String) {
			if (!getModelRegistry().findByName((String) selectedItem).hasNext()
				&& CollectionUtil.isValidationEnabled()) {
				params.put("t2", selectedItem);
			} else {
				selectDefaultType();
			}
		} else if (selectedItem instanceof TypeReference) {
			// An item that is already resolved is stored under "t2" below.
			ref = (TypeReference) selectedItem;
		} else {
			Assertions.fail();
		}

		if (ref != null) {
			params.put("t2", ref);
		}

		// InitialValue
		String initialValue = initialValueField.getText();
		if (initialValue != null) {
			// Empty text is still stored; only a null text is skipped. The same holds for the
			// definition below.
			params.put("i4", initialValue);
		}

		// Definition
		String definition = definitionArea.getText();
		if (definition != null) {
			params.put("d0", definition);
		}

		return params;
	}

	/**
	 * 属性のステレオタイプを定義する ModelParameters を構築します。
	 *
	 * @return ステレオタイプを定義する ModelParameters
	 */
	protected ModelParameters createStereotypeParameters() {

		// Stays null when there is no existing stereotype and the field is blank, and
		// getParameters then adds nothing.
		ModelParameters params = null;

		List stereotypes = element.getStereotypes();
		if (stereotypes == null) {
			Assertions.fail();
		}
		// There are three outcomes. With no stereotype and a non-blank name, a new set gets code 0
		// and a null target and is tied to the attribute through "e2". With an existing first
		// stereotype, a non-blank name gives code 1 on it and a blank field gives code 2.
		if (stereotypes.size() == 0) {
			String stereoName = stereotypeField.getText();
			if (stereoName != null && !stereoName.equals("")) {
				params = new ModelParameters(
					null,
					0,
					(stereotypeClass == null
						? (stereotypeClass = loadClass("ExtensibleElement"))
						: stereotypeClass));
				params.put("e2", element);
			}
		} else {
			ExtensibleElement stereo = (ExtensibleElement) stereotypes.get(0);
			String stereoName = stereotypeField.getText();
			if (stereoName != null && !stereoName.equals("")) {
				params = new ModelParameters(
					stereo,
					1,
					(stereotypeClass == null
						? (stereotypeClass = loadClass("ExtensibleElement"))
						: stereotypeClass));
			} else {
				params = new ModelParameters(
					stereo,
					2,
					(stereotypeClass == null
						? (stereotypeClass = loadClass("ExtensibleElement"))
						: stereotypeClass));
			}
		}

		// Name
		if (params != null) {
			// The field text is stored in every set returned, including the code 2 case, where it
			// is blank.
			params.put("n0", stereotypeField.getText());
		}

		return params;
	}

	/**
	 * Typeフィールドの入力内容が有効かどうかを返します。
	 * @return 有効な場合は true、入力が空の場合は false。
	 */
	public boolean isTypeValid() {
		// A selection that is already a TypeReference is accepted without any lookup.
		if (typeCombo.getSelectedItem() instanceof TypeReference) {
			return true;
		}
		String typeItem = (String) typeCombo.getEditor().getItem();
		if (typeItem == null || typeItem.equals("")) {
			// Null or empty type text is reported and rejected; this is the only path that returns
			// false.
			ErrorReporter.report(ErrorReporter.instance, "AttributeType");
			return false;
		} else {
			String item = new String(typeItem);
			// If the parsed name matches a classifier, the selection becomes a TypeReference with
			// the parsed multiplicity, so createParameters later sees a resolved type. An unknown
			// name still returns true and stays a String.
			int m = TypeReference.parseMultiplicity(item);
			String t = TypeReference.parseTypeName(item);
			Classifier2 cls = CollectionUtil.findClassifier(t);
			if (cls == null) {
				return true;
			}
			TypeReference ref = new TypeReference(cls, m);
			typeCombo.setSelectedItem(ref);
		}
		return true;
	}

	/**
	 * 型名コンボボックスの初期選択項目を更新します。
	 *
	 */
	protected void selectDefaultType() {
		// If the attribute has no type, nothing is selected and the combo stays empty after
		// resetTypeCombo.
		Classifier2 cls = ( (Attribute) element).getType();
		if (cls != null) {
			TypeReference defaultRef = null;
			// プリミティブ型の参照は使われず、常に型そのものを参照する
			Object primitiveRef = null;
			UPrimitive prim = JUPrimitive.getPrimitive(cls.getNameString());
			if (primitiveRef == null) {
				defaultRef = new TypeReference(cls, null);
			} else {
				defaultRef = new TypeReference(prim, null);
			}
			typeCombo.setSelectedItem(defaultRef);
		}
	}

	/**
	 * Resolves a simple name inside the unnamed package. A missing class is rethrown as the
	 * unchecked NoClassDefFoundError, so the lazy field initializers need no try block.
	 */
	public static Class loadClass(String s)
	{
		try {
			return Class.forName("unnamed." + s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
