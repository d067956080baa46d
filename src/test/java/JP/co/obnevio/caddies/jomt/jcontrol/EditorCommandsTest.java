package JP.co.obnevio.caddies.jomt.jcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.AppContext;
import unnamed.AppFixture;
import unnamed.Association;
import unnamed.Attribute;
import unnamed.AttributeBuilder;
import unnamed.Classifier2;
import unnamed.CommandDispatcher;
import unnamed.DiagramPresentationBase;
import unnamed.Document;
import unnamed.EditorPane;
import unnamed.ElementParameterBuilder;
import unnamed.ErrorReporter;
import unnamed.Generalization;
import unnamed.Operation2;
import unnamed.OperationBuilder;
import unnamed.Package;
import unnamed.Parameter2;
import unnamed.ViewTransform;

class EditorCommandsTest {

    private Document doc;
    private unnamed.Diagram diagram;
    private EditorPane editor;

    @BeforeEach
    void open() throws Exception {
        AppFixture.start();
        doc = AppFixture.newProject();
        Method m = Class.forName("unnamed.DiagramFiguresTest").getDeclaredMethod("classDiagram", Document.class);
        m.setAccessible(true);
        diagram = (unnamed.Diagram) m.invoke(null, doc);
        editor = AppContext.mainFrame.getActiveEditor();
        SwingUtilities.invokeAndWait(() -> editor.openDiagram(new DiagramViewInfo(diagram, new ViewTransform())));
    }

    private ClassifierPresentation presentation(int i) {
        return (ClassifierPresentation) diagram.getPresentations().get(i);
    }

    /** Selects the figures at this model point, as a click does. */
    private void select(double x, double y) throws Exception {
        SwingUtilities.invokeAndWait(() -> editor.selectFigures(new Rectangle((int) x - 2, (int) y - 2, 4, 4),
            DiagramPresentationBase.FLAG_BIT_0, true));
    }

    private JMenuItem item(String menu, String command) {
        for (MenuElement e : editor.getPopupMenu(menu).getSubElements()) {
            if (command.equals(((JMenuItem) e).getActionCommand())) {
                return (JMenuItem) e;
            }
        }
        throw new AssertionError(command);
    }

    @Test
    void popupCommandsChangeTheSelection() throws Exception {
        Classifier2 a = (Classifier2) presentation(0).getModel();
        doc.beginTransaction();
        unnamed.StereotypeFactory st = new unnamed.StereotypeFactory(doc);
        st.createStereotype(a);
        st.setName("interface");
        doc.commitTransaction();
        select(50, 30);
        SwingUtilities.invokeAndWait(() -> item("ClassHasIconPopup", "ModIcon%true").doClick());
        assertTrue(presentation(0).isIconNotation());

        editor.clearSelection();
        select(200, 40);
        CommandDispatcher.getInstance().setLastPoint(new Point(280, 40));
        SwingUtilities.invokeAndWait(() -> item("AssociationPopup", "AggregationComposite").doClick());
        Association assoc = (Association) ((unnamed.ModelElement) ((JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation) diagram.getPresentations().get(4)).getModel());
        assertEquals(UAggregationKind.NONE, assoc.getConnection(0).getAggregation());
        assertEquals(UAggregationKind.COMPOSITE, assoc.getConnection(1).getAggregation());

        editor.clearSelection();
        select(50, 30);
        select(50, 220);
        Pnt2d[] route = ((GeneralizationPresentation) diagram.getPresentations().get(3)).getOuterPoints();
        select((route[0].x + route[1].x) / 2, (route[0].y + route[1].y) / 2);
        double before = presentation(1).getLocation().y;
        SwingUtilities.invokeAndWait(() -> item("ClassPopup", "PartialLayout").doClick());
        assertNotEquals(before, presentation(1).getLocation().y);
        assertTrue(presentation(1).getLocation().y > presentation(0).getLocation().y);
    }

    @Test
    void relationEndIsReconnected() throws Exception {
        GeneralizationPresentation gp = (GeneralizationPresentation) diagram.getPresentations().get(3);
        ModRelationPntsCommand cmd = new ModRelationPntsCommand();
        cmd.setRelation(gp);
        cmd.setPoints(new Pnt2d[] {new Pnt2d(60, 150)});
        cmd.setTargetPresentation(presentation(2));
        cmd.setTargetEnd(350, 70);
        SwingUtilities.invokeAndWait(() -> CommandDispatcher.getInstance().execute(cmd));
        Generalization gen = (Generalization) gp.getModel();
        assertSame(presentation(2).getModel(), gen.getSupertype());
        assertSame(presentation(2), gp.getTargetPresentation());
        assertEquals(150, gp.getAllPoints()[1].y, 0.01);
    }

    private void rename(unnamed.ModelElement e, String text) throws Exception {
        ModifyNameCommand cmd = new ModifyNameCommand();
        cmd.setTargetElement(e);
        cmd.setNewName(text);
        SwingUtilities.invokeAndWait(() -> CommandDispatcher.getInstance().execute(cmd));
    }

    @Test
    void inPlaceNamesAreParsed() throws Exception {
        Classifier2 a = (Classifier2) presentation(0).getModel();
        Attribute attr = (Attribute) a.getStructuralFeatures().get(0);
        rename(attr, "-count:Money[]=null");
        assertEquals("count", attr.getNameString());
        assertEquals(UVisibilityKind.PRIVATE, attr.getVisibility());
        assertEquals("null", attr.getInitialValue().getBody());
        assertEquals("Money", attr.getType().getNameString());
        assertEquals(1, attr.getMultiplicity().getRangeCount());

        doc.beginTransaction();
        Operation2 op = new OperationBuilder(doc).createOperation(a, "f");
        doc.commitTransaction();
        rename(op, "#total(x:int, y):long");
        assertEquals("total", op.getNameString());
        assertEquals(UVisibilityKind.PROTECTED, op.getVisibility());
        List params = op.getParameters();
        assertEquals(3, params.size());
        Parameter2 ret = (Parameter2) params.get(0);
        assertEquals(UParameterDirectionKind.RETURN, ret.getKind());
        assertSame(JUPrimitive.LONG, ret.getType());
        assertEquals("y", ((Parameter2) params.get(2)).getNameString());
    }

    @Test
    void duplicateTopLevelPackageNameIsRefused() throws Exception {
        doc.beginTransaction();
        Package p = new ElementParameterBuilder(doc).createRootPackage();
        p.setNameString("one");
        Package q = new ElementParameterBuilder(doc).createRootPackage();
        q.setNameString("two");
        doc.commitTransaction();
        AppFixture.messages.clear();
        ModifyNameCommand cmd = new ModifyNameCommand();
        cmd.setTargetElement(q);
        cmd.setNewName("one");
        SwingUtilities.invokeAndWait(() -> CommandDispatcher.getInstance().execute(cmd));
        assertFalse(cmd.isSucceeded());
        assertEquals("two", q.getNameString());
        assertEquals(ErrorReporter.getMessage("SameNameForbidden"), AppFixture.messages.get(0));
    }
}

