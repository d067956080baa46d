/*
 * Tests the property view. show opens an element through OpenPropertyViewCommand and returns the
 * panel of the selected tab; tests type into panel fields on the event thread and then run the
 * ModelUpdate command to push the edits into the model. Each test starts the application with a
 * new project holding package shop and class Order. The checks cover attribute and operation
 * edits, refusal of a duplicate top-level package name, panels refreshed between elements, type
 * parsing with array dimensions, the buttons of several panels, and undo and redo from the Edit
 * menu. click and all search a component tree for a button by its text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import JP.co.obnevio.caddies.jomt.jcontrol.OpenPropertyViewCommand;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PropertyViewTest {

    private Document doc;
    private Package pkg;
    private Classifier2 cls;

    @BeforeEach
    void project() throws Exception {
        AppFixture.start();
        doc = AppFixture.newProject();
        doc.beginTransaction();
        pkg = new ElementParameterBuilder(doc).createRootPackage();
        pkg.setNameString("shop");
        cls = new ClassBuilder(doc).createClass(pkg, "Order");
        doc.commitTransaction();
    }

    /** Shows the element in the property view and gives the panel of the selected tab. */
    private PropertyPanel show(ModelElement e) throws Exception {
        // The command is given the element and executed on the event thread, and the panel is then
        // read from the selected presentation of the diagram panel view.
        OpenPropertyViewCommand cmd = new OpenPropertyViewCommand();
        cmd.setPropertyView(e);
        SwingUtilities.invokeAndWait(cmd::execute);
        return AppContext.mainFrame.getDiagramPanelView().getContent().getSelectedPresentation().getPropertyPanel();
    }

    @Test
    void attributeEditsReachTheModelInOneTransaction() throws Exception {
        doc.beginTransaction();
        Attribute attr = new AttributeBuilder(doc).createAttribute(cls, JUPrimitive.INT, "count");
        Attribute other = new AttributeBuilder(doc).createAttribute(cls, JUPrimitive.INT, "total");
        doc.commitTransaction();
        AttributePropertyPanel panel = assertInstanceOf(AttributePropertyPanel.class, show(attr));
        assertEquals("count", panel.nameField.getText());

        SwingUtilities.invokeAndWait(() -> {
            // All three fields change before a single ModelUpdate, so the name, initial value and
            // visibility reach the model together.
            panel.nameField.setText("amount");
            panel.initialValueField.setText("0");
            panel.visibilityCombo.setSelectedItem(UVisibilityKind.PRIVATE);
        });
        AppFixture.run("ModelUpdate");
        assertEquals("amount", attr.getNameString());
        assertEquals("0", attr.getInitialValue().getBody());
        assertEquals(UVisibilityKind.PRIVATE, attr.getVisibility());

        // Down moves the shown attribute one place later, so count, now amount, swaps places with
        // total.
        click(panel, "Down");
        assertSame(other, cls.getStructuralFeatures().get(0));
        assertSame(attr, cls.getStructuralFeatures().get(1));
    }

    @Test
    void operationPanelShowsAndRenamesTheOperationOfAParameter() throws Exception {
        doc.beginTransaction();
        Operation2 op = new OperationBuilder(doc).createOperation(cls, "total");
        Parameter2 p = new ParameterAdder(doc).addParameter(op, JUPrimitive.INT, "of", UParameterDirectionKind.IN);
        doc.commitTransaction();
        OperationPropertyPanel panel = assertInstanceOf(OperationPropertyPanel.class, show(op));
        SwingUtilities.invokeAndWait(() -> panel.nameField.setText("sum"));
        AppFixture.run("ModelUpdate");
        assertEquals("sum", op.getNameString());
        // A parameter's panel has the operation as its model, so showing p gives op.
        assertSame(op, show(p).getModel());
    }

    @Test
    void duplicateTopLevelPackageNameIsRefusedAndThePanelRestored() throws Exception {
        doc.beginTransaction();
        // A second root package named stock, whose name clashes with nothing.
        Package other = new ElementParameterBuilder(doc).createRootPackage();
        other.setNameString("stock");
        doc.commitTransaction();
        PackagePropertyPanel panel = assertInstanceOf(PackagePropertyPanel.class, show(other));
        AppFixture.messages.clear();
        // Renaming it to shop clashes with the existing top-level package, so the name stays
        // stock, the error message is shown, and the field is reset to stock.
        SwingUtilities.invokeAndWait(() -> panel.nameField.setText("shop"));
        AppFixture.run("ModelUpdate");
        assertEquals("stock", other.getNameString());
        assertEquals(ErrorReporter.getMessage("SameNameForbidden"), AppFixture.messages.get(0));
        assertEquals("stock", panel.nameField.getText());
        // The refused rename must not disturb the existing shop package, which still holds Order.
        assertEquals(1, pkg.getOwnedElements(new UName("Order")).size());
    }

    /**
     * Clicks the first button under root whose text equals text, searching depth-first from the
     * root itself; throws an AssertionError carrying the text when none matches.
     */
    private static void click(java.awt.Component root, String text) throws Exception {
        for (java.awt.Component c : all(root)) {
            if (c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText())) {
                SwingUtilities.invokeAndWait(((javax.swing.AbstractButton) c)::doClick);
                return;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Collects c and all of its descendants in pre-order; a component that is not a Container
     * contributes only itself.
     */
    private static java.util.List<java.awt.Component> all(java.awt.Component c) {
        java.util.List<java.awt.Component> list = new java.util.ArrayList<>(java.util.List.of(c));
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
                list.addAll(all(child));
            }
        }
        return list;
    }

    @Test
    void cardsShowEachElementAfreshAndTheTypeIsChecked() throws Exception {
        doc.beginTransaction();
        Operation2 op = new OperationBuilder(doc).createOperation(cls, "total");
        Attribute withValue = new AttributeBuilder(doc).createAttribute(cls, JUPrimitive.INT, "count");
        // A second builder over the existing attribute sets its initial value to 7.
        new AttributeBuilder(doc, withValue).setInitialValue("7");
        Attribute plain = new AttributeBuilder(doc).createAttribute(cls, JUPrimitive.INT, "size");
        doc.commitTransaction();

        OperationPropertyPanel opPanel = (OperationPropertyPanel) show(op);
        // An operation shows a single tab.
        assertEquals(1, AppContext.mainFrame.getDiagramPanelView().getContent().getSelectedPresentation().getTabCount());
        // The number of return-type choices must stay the same after showing another element and
        // coming back, so showing op again adds no more items.
        int returnTypes = opPanel.returnValueField.getItemCount();
        show(withValue);
        show(op);
        assertEquals(returnTypes, opPanel.returnValueField.getItemCount());

        AttributePropertyPanel panel = (AttributePropertyPanel) show(withValue);
        assertEquals("7", panel.initialValueField.getText());
        // The same panel object serves plain, and count's initial value must not carry over to it.
        show(plain);
        assertEquals("", panel.initialValueField.getText());

        // An empty type is refused with the AttributeType message, the type stays int, and the
        // editor shows int again.
        SwingUtilities.invokeAndWait(() -> panel.typeCombo.setSelectedItem(""));
        // The update is fired as an action event from the panel inside a job that returns true
        // whatever happens, so the refusal does not decide the job's result.
        AppFixture.runJob(() -> {
            new EventAction("ModelUpdate").actionPerformed(new java.awt.event.ActionEvent(panel, 0, "ModelUpdate"));
            return true;
        });
        assertEquals(ErrorReporter.getMessage("AttributeType"), AppFixture.messages.get(0));
        assertSame(JUPrimitive.INT, plain.getType());
        assertEquals("int", String.valueOf(panel.typeCombo.getEditor().getItem()), "the field shows the model's type again");
        // Order[] resolves to the existing class, with one dimension in the multiplicity.
        SwingUtilities.invokeAndWait(() -> panel.typeCombo.setSelectedItem("Order[]"));
        AppFixture.run("ModelUpdate");
        assertSame(cls, plain.getType());
        assertEquals("[]", MultiplicityUtil.format(plain.getMultiplicity()));
        // Page is not in the model, yet the attribute gets a type named Page, and [][] gives two
        // dimensions.
        SwingUtilities.invokeAndWait(() -> panel.typeCombo.setSelectedItem("Page[][]"));
        AppFixture.run("ModelUpdate");
        assertEquals("Page", plain.getType().getNameString());
        assertEquals("[][]", MultiplicityUtil.format(plain.getMultiplicity()));
    }

    @Test
    void buttonsOfTheCardsRunTheirCommands() throws Exception {
        doc.beginTransaction();
        UseCase useCase = new JP.co.obnevio.caddies.uml.BehavioralElements.UseCases.UUseCaseImp();
        doc.addElement(useCase);
        Classifier2 item = new ClassBuilder(doc).createClass(pkg, "Item");
        Dependency uses = new JP.co.obnevio.caddies.uml.Foundation.Core.UDependencyImp();
        doc.addElement(uses);
        // Order is the client and Item the supplier of one dependency.
        new DisplayName(doc, uses).setClient(cls);
        new DisplayName(doc, uses).setSupplier(item);
        MessageEnd role = new JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations.UClassifierRoleImp();
        doc.addElement(role);
        // The classifier role is placed in the package, where the base created from it below must
        // land.
        new ModelElementEditor(doc).addElement(pkg, role);
        doc.commitTransaction();

        ExtensionPointPanel points = (ExtensionPointPanel) show(useCase);
        // Two clicks on Add give two extension points; with row 0 selected, Delete removes the
        // first one.
        click(points, "Add");
        click(points, "Add");
        assertEquals(2, useCase.getExtensionPoints().size());
        Object first = useCase.getExtensionPoints().get(0);
        SwingUtilities.invokeAndWait(() -> points.table.setRowSelectionInterval(0, 0));
        click(points, "Delete");
        assertEquals(1, useCase.getExtensionPoints().size());
        assertFalse(useCase.getExtensionPoints().contains(first));

        show(cls);
        CompositePresentation card = AppContext.mainFrame.getDiagramPanelView().getContent().getSelectedPresentation();
        // The class card's second tab holds the dependency panel.
        SwingUtilities.invokeAndWait(() -> card.setSelectedIndex(1));
        DependencyPanel dependencies = (DependencyPanel) card.getPropertyPanel();
        assertEquals(1, dependencies.table.getRowCount());
        SwingUtilities.invokeAndWait(() -> dependencies.table.setRowSelectionInterval(0, 0));
        // Deleting the single row removes the dependency from both its client and its supplier.
        click(dependencies, "Delete");
        assertEquals(0, cls.getClientDependencys().size());
        assertEquals(0, item.getSupplierDependencys().size());

        BaseClassifierPanel base = (BaseClassifierPanel) show(role);
        // New creates a base class named Class in the role's package, makes it the role's base and
        // shows it in the property view.
        click(base, "New");
        Classifier2 created = role.getBase();
        assertEquals("Class", created.getNameString());
        assertSame(pkg, created.getNamespace());
        assertSame(created, AppContext.mainFrame.getDiagramPanelView().getContent().getSelectedPresentation().getTarget());
        base = (BaseClassifierPanel) show(role);
        // After Item is picked, Property shows the chosen classifier instead of the role.
        base.setSelectedClassifier(item);
        click(base, "Property");
        assertSame(item, AppContext.mainFrame.getDiagramPanelView().getContent().getSelectedPresentation().getTarget());
    }

    @Test
    void editMenuUndoesAndRedoesARename() throws Exception {
        // The class panel is a ParameterPanel with a name field.
        ParameterPanel panel = (ParameterPanel) show(cls);
        SwingUtilities.invokeAndWait(() -> panel.nameField.setText("Invoice"));
        AppFixture.run("ModelUpdate");
        assertEquals("Invoice", cls.getNameString());
        // The Edit menu is the second menu of the bar, and its items are clicked through its popup
        // menu.
        javax.swing.JMenu edit = AppContext.mainFrame.getMainMenuBar().getMenu(1);
        click(edit.getPopupMenu(), "Undo");
        assertEquals("Order", cls.getNameString());
        // Undo and redo must update both the model and the panel's name field.
        assertEquals("Order", panel.nameField.getText());
        click(edit.getPopupMenu(), "Redo");
        assertEquals("Invoice", cls.getNameString());
        assertEquals("Invoice", panel.nameField.getText());
    }
}
