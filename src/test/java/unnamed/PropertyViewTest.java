package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
            panel.nameField.setText("amount");
            panel.initialValueField.setText("0");
            panel.visibilityCombo.setSelectedItem(UVisibilityKind.PRIVATE);
        });
        AppFixture.run("ModelUpdate");
        assertEquals("amount", attr.getNameString());
        assertEquals("0", attr.getInitialValue().getBody());
        assertEquals(UVisibilityKind.PRIVATE, attr.getVisibility());

        AppFixture.run("DownAttributeFromPropView");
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
        assertSame(op, show(p).getModel());
    }

    @Test
    void duplicateTopLevelPackageNameIsRefusedAndThePanelRestored() throws Exception {
        doc.beginTransaction();
        Package other = new ElementParameterBuilder(doc).createRootPackage();
        other.setNameString("stock");
        doc.commitTransaction();
        PackagePropertyPanel panel = assertInstanceOf(PackagePropertyPanel.class, show(other));
        AppFixture.messages.clear();
        SwingUtilities.invokeAndWait(() -> panel.nameField.setText("shop"));
        AppFixture.run("ModelUpdate");
        assertEquals("stock", other.getNameString());
        assertEquals(ErrorReporter.getMessage("SameNameForbidden"), AppFixture.messages.get(0));
        assertEquals("stock", panel.nameField.getText());
        assertEquals(1, pkg.getOwnedElements(new UName("Order")).size());
    }
}
