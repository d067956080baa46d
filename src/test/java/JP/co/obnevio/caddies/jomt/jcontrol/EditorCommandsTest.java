/*
 * Drives the diagram editor as a user does and checks the model that results. Each test opens a
 * class diagram made by the classDiagram method of unnamed.DiagramFiguresTest, reached by
 * reflection. It then runs popup items, dispatches commands or sends mouse events to the canvas on
 * the Swing event thread, and reads back the presentations and model elements. Presentations are
 * used by index: 0 to 2 are class boxes, 3 is a generalization whose child is the class of 1 and
 * whose parent is the class of 0, and 4 is an association. A refused edit is checked by the
 * message shown and by the model staying as it was.
 */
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
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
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

    /**
     * Each test gets a fresh application and project. A new ViewTransform has scale 1 and no
     * offset, so a model point maps to the same view numbers, rounded.
     */
    @BeforeEach
    void open() throws Exception {
        AppFixture.start();
        doc = AppFixture.newProject();
        // The diagram builder lives in another test class and is found by name at run time.
        Method m = Class.forName("unnamed.DiagramFiguresTest").getDeclaredMethod("classDiagram", Document.class);
        m.setAccessible(true);
        diagram = (unnamed.Diagram) m.invoke(null, doc);
        editor = AppContext.mainFrame.getEditorPane();
        // Opening the diagram is a Swing operation, so it runs on the event thread and the test
        // waits for it to finish.
        SwingUtilities.invokeAndWait(() -> editor.openDiagram(new DiagramViewInfo(diagram, new ViewTransform())));
    }

    /**
     * The presentation at this index, cast to a class box; only indexes 0 to 2 are class boxes.
     */
    private ClassifierPresentation presentation(int i) {
        return (ClassifierPresentation) diagram.getPresentations().get(i);
    }

    /** Selects the figures at this model point, as a click does. */
    private void select(double x, double y) throws Exception {
        // The point is cut to int before the 2-pixel margin is taken. For example, (50.7, 30)
        // gives the rectangle from (48, 28) to (52, 32).
        SwingUtilities.invokeAndWait(() -> editor.selectFigures(new Rectangle((int) x - 2, (int) y - 2, 4, 4),
            DiagramPresentationBase.FLAG_BIT_0, true));
    }

    /**
     * Looks among the direct children of the named popup menu for the item with this action
     * command. When none has it, the test fails with the command as the message.
     */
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
        // Gives class A the interface stereotype inside a transaction, so the icon switch has an
        // icon to show.
        doc.beginTransaction();
        unnamed.StereotypeFactory st = new unnamed.StereotypeFactory(doc);
        st.createStereotype(a);
        st.setName("interface");
        doc.commitTransaction();
        select(50, 30);
        // The text after % is the command's argument: true shows the stereotype as an icon, false
        // shows it as text again.
        SwingUtilities.invokeAndWait(() -> item("ClassHasIconPopup", "ModIcon%true").doClick());
        assertTrue(presentation(0).isIconNotation());
        assertEquals(2 + ClassifierPresentation.ICON + 17, presentation(0).getHeight(), 0.01, "the icon and the name under it");
        SwingUtilities.invokeAndWait(() -> item("ClassHasIconPopup", "ModIcon%false").doClick());
        // Back in text form, the height is 71, made up of the stereotype, name and attribute parts
        // that the message names.
        assertEquals(21 + 15 + 25 + 10, presentation(0).getHeight(), 0.01, "the stereotype, the name and one attribute");

        editor.clearSelection();
        select(200, 40);
        // The last point, near the association's end at x 280, decides which end the aggregation
        // command changes. Connection 1 becomes composite and connection 0 stays none.
        CommandDispatcher.getInstance().setLastPoint(new Point(280, 40));
        SwingUtilities.invokeAndWait(() -> item("AssociationPopup", "AggregationComposite").doClick());
        Association assoc = (Association) ((unnamed.ModelElement) ((JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation) diagram.getPresentations().get(4)).getModel());
        assertEquals(UAggregationKind.NONE, assoc.getConnection(0).getAggregation());
        assertEquals(UAggregationKind.COMPOSITE, assoc.getConnection(1).getAggregation());

        editor.clearSelection();
        // Selects box 0, box 1 and the generalization's first segment, then runs partial layout.
        // The layout must move box 1 so that it sits below box 0.
        select(50, 30);
        select(50, 220);
        Pnt2d[] route = ((GeneralizationPresentation) diagram.getPresentations().get(3)).getOuterPoints();
        // The middle of the route's first segment lies on the line itself, away from either box.
        select((route[0].x + route[1].x) / 2, (route[0].y + route[1].y) / 2);
        double before = presentation(1).getLocation().y;
        SwingUtilities.invokeAndWait(() -> item("ClassPopup", "PartialLayout").doClick());
        assertNotEquals(before, presentation(1).getLocation().y);
        assertTrue(presentation(1).getLocation().y > presentation(0).getLocation().y);
    }

    @Test
    void relationEndIsReconnected() throws Exception {
        GeneralizationPresentation gp = (GeneralizationPresentation) diagram.getPresentations().get(3);
        // Reroutes the generalization through one bend at (60, 150) and attaches its target end to
        // box 2 at (350, 70). The model's supertype must follow the figure, and the bend becomes
        // the second of all points, after the start.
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

    /**
     * Runs a rename as a dispatched command on the event thread and returns the command, so the
     * caller can read isSucceeded.
     */
    private ModifyNameCommand rename(unnamed.ModelElement e, String text) throws Exception {
        ModifyNameCommand cmd = new ModifyNameCommand();
        cmd.setTargetElement(e);
        cmd.setNewName(text);
        SwingUtilities.invokeAndWait(() -> CommandDispatcher.getInstance().execute(cmd));
        return cmd;
    }

    @Test
    void renamesThatBreakTheModelRulesAreRefusedAndRolledBack() throws Exception {
        Classifier2 a = (Classifier2) presentation(0).getModel();
        doc.beginTransaction();
        // Makes an attribute count on A and two subpackages, orders and stock, in A's package, all
        // in one transaction.
        Attribute count = new AttributeBuilder(doc).createAttribute(a, JUPrimitive.INT, "count");
        Package shop = (Package) a.getNamespace();
        new ElementParameterBuilder(doc).createSubpackage((unnamed.Package) shop, "orders");
        Package stock = new ElementParameterBuilder(doc).createSubpackage((unnamed.Package) shop, "stock");
        doc.commitTransaction();
        UVisibilityKind visibility = count.getVisibility();
        // Each case gives the element, the new name, the expected message key and the name that
        // must remain. The cases are an empty name, a name another class has, a package name
        // already taken in the same package, and an in-place text whose name part is size, which
        // A's other attribute already has.
        Object[][] cases = {
            {a, "", "ModelElement:NoNameError", "A"},
            {presentation(1).getModel(), "A", "Classifier:UniqueNameError", "B"},
            {stock, "orders", "Package:UniqueNameError", "stock"},
            {count, "-size", "Attribute:UniqueNameError", "count"}};
        for (Object[] c : cases) {
            unnamed.ModelElement e = (unnamed.ModelElement) c[0];
            AppFixture.messages.clear();
            assertFalse(rename(e, (String) c[1]).isSucceeded(), (String) c[2]);
            assertEquals(ErrorReporter.getMessage((String) c[2]), AppFixture.messages.get(0));
            assertEquals(c[3], e.getNameString());
        }
        // The refused -size text must not have changed the visibility either, so no part of a
        // refused rename is kept.
        assertEquals(visibility, count.getVisibility());
        // A name that no other element has is accepted.
        assertTrue(rename(a, "Account").isSucceeded());
    }

    @Test
    void inPlaceNamesAreParsed() throws Exception {
        Classifier2 a = (Classifier2) presentation(0).getModel();
        Attribute attr = (Attribute) a.getStructuralFeatures().get(0);
        // The in-place text is made of a visibility sign, the name, : and the type, [] for
        // multiplicity, and = with the initial value. Here - gives private, Money[] gives type
        // Money with one multiplicity range, and null becomes the initial value.
        rename(attr, "-count:Money[]=null");
        assertEquals("count", attr.getNameString());
        assertEquals(UVisibilityKind.PRIVATE, attr.getVisibility());
        assertEquals("null", attr.getInitialValue().getBody());
        assertEquals("Money", attr.getType().getNameString());
        assertEquals(1, attr.getMultiplicity().getRangeCount());

        doc.beginTransaction();
        Operation2 op = new OperationBuilder(doc).createOperation(a, "f");
        doc.commitTransaction();
        // # gives protected. The type after the closing parenthesis is the return type, stored as
        // parameter 0 with kind RETURN and the primitive long. y has no type but is still added,
        // as parameter 2.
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
        // Two root packages made directly. Renaming two to one is refused with the
        // SameNameForbidden message, not with the Package:UniqueNameError that subpackages give.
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

    /** Sends the canvas a mouse event at this model point, as the user's mouse does. */
    private void mouse(int id, double x, double y, int clicks, int button) throws Exception {
        // Converts the model point to view pixels with the editor's transform. The button's down
        // mask is held on press and drag but not on release or click, which is how AWT reports
        // them.
        java.awt.Component canvas = editor.getCanvas();
        int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        SwingUtilities.invokeAndWait(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(),
            id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED ? 0 : mask,
            editor.getTransform().toViewX(x), editor.getTransform().toViewY(y), clicks, false, button)));
    }

    /**
     * A press, a drag to the midpoint, a drag to the end and a release, all with the first button,
     * so the canvas sees motion before the drop.
     */
    private void drag(double x0, double y0, double x1, double y1) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x0, y0, 1, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, 1, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, x1, y1, 1, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_RELEASED, x1, y1, 1, MouseEvent.BUTTON1);
    }

    /**
     * A press, a release and a click at one point. clicks is the click count the events carry: 1
     * for a single click, 2 for a double click.
     */
    private void click(double x, double y, int clicks, int button) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, clicks, button);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, clicks, button);
        mouse(MouseEvent.MOUSE_CLICKED, x, y, clicks, button);
    }

    /** Double clicks the text at this point and enters the new text in its edit field. */
    private void renameInPlace(double x, double y, String text) throws Exception {
        // The single click selects and the click with count 2 opens the edit field, so the main
        // frame must then be editing. Posting the field's action commits the text and ends
        // editing.
        click(x, y, 1, MouseEvent.BUTTON1);
        click(x, y, 2, MouseEvent.BUTTON1);
        assertTrue(AppContext.mainFrame.isEditing());
        javax.swing.JTextField field = (javax.swing.JTextField) editor.getTextComponent();
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            field.postActionEvent();
        });
        assertFalse(AppContext.mainFrame.isEditing());
    }

    @Test
    void selectModeMovesAFigureAndARelationPointAndRenamesInPlace() throws Exception {
        // The box is selected by a click before it is dragged.
        click(50, 230, 1, MouseEvent.BUTTON1);
        drag(50, 230, 80, 260);
        assertEquals(40, presentation(1).getLocation().x, 0.01);
        assertEquals(230, presentation(1).getLocation().y, 0.01);

        GeneralizationPresentation gp = (GeneralizationPresentation) diagram.getPresentations().get(3);
        Pnt2d[] route = gp.getOuterPoints();
        double mx = (route[0].x + route[1].x) / 2;
        double my = (route[0].y + route[1].y) / 2;
        // Dragging the middle of the first segment adds one bend at the drop point, (200, 150).
        click(mx, my, 1, MouseEvent.BUTTON1);
        drag(mx, my, 200, 150);
        assertEquals(1, gp.getPoints().length);
        assertEquals(200, gp.getPoints()[0].x, 0.01);
        assertEquals(150, gp.getPoints()[0].y, 0.01);
        // The route now has three points with the bend in the middle. Clicking the segment after
        // the bend selects the line, and its end point route[2] is then dragged onto box 2, which
        // must reconnect both the figure and the model.
        route = gp.getOuterPoints();
        click((route[1].x + route[2].x) / 2, (route[1].y + route[2].y) / 2, 1, MouseEvent.BUTTON1);
        drag(route[2].x, route[2].y, 350, 40);
        assertSame(presentation(2), gp.getTargetPresentation());
        assertSame(presentation(2).getModel(), ((Generalization) gp.getModel()).getSupertype());

        Classifier2 a = (Classifier2) presentation(0).getModel();
        // Double clicks the name of box 0 and then its attribute line. The attribute text is
        // parsed as in inPlaceNamesAreParsed.
        renameInPlace(60, 20, "Account");
        assertEquals("Account", a.getNameString());
        renameInPlace(40, 35, "-count:long=0");
        assertEquals("count", ((Attribute) a.getStructuralFeatures().get(0)).getNameString());

        doc.beginTransaction();
        // Adds a root package named orders with a figure at (300, 300). The diagram is then opened
        // again so the canvas has a figure for the package.
        Package top = new ElementParameterBuilder(doc).createRootPackage();
        top.setNameString("orders");
        JP.co.obnevio.caddies.jomt.jmodel.PackagePresentation pp = new JP.co.obnevio.caddies.jomt.jmodel.PackagePresentation();
        pp.setModel(top);
        pp.setDiagram(diagram);
        pp.setLocation(new Pnt2d(300, 300));
        pp.setSize(100, 40);
        diagram.addPresentation(pp);
        doc.commitTransaction();
        SwingUtilities.invokeAndWait(() -> editor.openDiagram(new DiagramViewInfo(diagram, new ViewTransform())));
        AppFixture.messages.clear();
        // Renaming the package in place to Default Package is refused with SameNameForbidden, and
        // its name stays orders.
        renameInPlace(350, 310, "Default Package");
        assertEquals("orders", top.getNameString());
        assertEquals(ErrorReporter.getMessage("SameNameForbidden"), AppFixture.messages.get(0));
    }

    /** Drags the end of the generalization (B to A) at its child or parent onto this point. */
    private void dragGeneralizationEnd(boolean parent, double x, double y) throws Exception {
        // route[0] is the child end and the last point is the parent end. The line is selected by
        // clicking the middle of its first segment before the end is dragged.
        Pnt2d[] route = ((GeneralizationPresentation) diagram.getPresentations().get(3)).getOuterPoints();
        Pnt2d end = route[parent ? route.length - 1 : 0];
        click((route[0].x + route[1].x) / 2, (route[0].y + route[1].y) / 2, 1, MouseEvent.BUTTON1);
        drag(end.x, end.y, x, y);
    }

    @Test
    void generalizationEndsThatMakeALoopOrASecondParentClassOrAChildOfALeafAreRefused() throws Exception {
        Classifier2 b = (Classifier2) presentation(1).getModel();
        Classifier2 c = (Classifier2) presentation(2).getModel();
        GeneralizationPresentation line = (GeneralizationPresentation) diagram.getPresentations().get(3);
        Generalization gen = (Generalization) line.getModel();
        // The route is kept as a list, so the line can be compared by value after the refused
        // drag.
        List<Pnt2d> route = List.of(line.getOuterPoints());
        doc.beginTransaction();
        // Making C a leaf means that moving the parent end onto it must fail with
        // Classifier:LeafError, keep A as supertype and leave the route as it was.
        c.setLeaf(true);
        doc.commitTransaction();
        AppFixture.messages.clear();
        dragGeneralizationEnd(true, 350, 40);
        assertEquals(ErrorReporter.getMessage("Classifier:LeafError"), AppFixture.messages.get(0));
        assertSame(presentation(0).getModel(), gen.getSupertype());
        assertEquals(route, List.of(line.getOuterPoints()), "the line where it was");

        doc.beginTransaction();
        c.setLeaf(false);
        new unnamed.AssociationBuilder(doc).connect(b, c);
        doc.commitTransaction();
        AppFixture.messages.clear();
        dragGeneralizationEnd(true, 350, 40);
        assertEquals(ErrorReporter.getMessage("Classifier:RoopError"), AppFixture.messages.get(0));
        assertSame(presentation(0).getModel(), gen.getSupertype());

        AppFixture.messages.clear();
        // Moving the child end onto C is refused with Classifier:MultiInheritance. B stays the
        // child, and C keeps exactly one generalization.
        dragGeneralizationEnd(false, 350, 40);
        assertEquals(ErrorReporter.getMessage("Classifier:MultiInheritance"), AppFixture.messages.get(0));
        assertSame(b, gen.getSubtype());
        assertEquals(1, c.getGeneralizations().size());
    }

    /** Right clicks at this point and runs the popup item of this action command in the submenu. */
    private void popupItem(double x, double y, String submenu, String command) throws Exception {
        // A right click opens the class popup at the point, and the named submenu must be enabled.
        // Its item with this command is clicked, then the popup is hidden so the next step starts
        // with no popup shown.
        click(x, y, 1, MouseEvent.BUTTON3);
        JMenuItem menu = item("ClassPopup", submenu);
        assertTrue(menu.isEnabled());
        for (MenuElement e : ((javax.swing.JMenu) menu).getPopupMenu().getSubElements()) {
            if (command.equals(((JMenuItem) e).getActionCommand())) {
                SwingUtilities.invokeAndWait(((JMenuItem) e)::doClick);
                SwingUtilities.invokeAndWait(() -> editor.getPopupMenu("ClassPopup").setVisible(false));
                return;
            }
        }
        throw new AssertionError(command);
    }

    @Test
    void classPopupDeletesAFeatureAndSetsTheVisibilityOfTheOperationUnderThePointer() throws Exception {
        Classifier2 a = (Classifier2) presentation(0).getModel();
        doc.beginTransaction();
        Operation2 op = new OperationBuilder(doc).createOperation(a, "total");
        // resize makes room for the new operation, so the point (40, 62) falls on its line.
        presentation(0).resize();
        doc.commitTransaction();
        popupItem(40, 62, "visibility", "ModOperationVisibility");
        assertEquals(UVisibilityKind.PUBLIC, op.getVisibility());
        // The fourth item of the visibility submenu is clicked after a fresh right click on the
        // operation, and it makes the operation private.
        JMenuItem privateItem = (JMenuItem) ((javax.swing.JMenu) item("ClassPopup", "visibility")).getPopupMenu().getSubElements()[3];
        click(40, 62, 1, MouseEvent.BUTTON3);
        SwingUtilities.invokeAndWait(privateItem::doClick);
        assertEquals(UVisibilityKind.PRIVATE, op.getVisibility());

        // DeleteFromModel%attribute0 deletes the first attribute from the model and leaves the one
        // operation.
        popupItem(40, 35, "deleteAttribute", "DeleteFromModel%attribute0");
        assertEquals(0, a.getStructuralFeatures().size());
        assertEquals(1, a.getBehavioralFeatures().size());
        // At (40, 80), below the operation, the visibility submenu is disabled.
        click(40, 80, 1, MouseEvent.BUTTON3);
        assertFalse(item("ClassPopup", "visibility").isEnabled(), "no operation under the pointer");
        SwingUtilities.invokeAndWait(() -> editor.getPopupMenu("ClassPopup").setVisible(false));
    }

    @Test
    void theFigureOnTopIsHitAndAGeneralizationHasItsPopup() throws Exception {
        // Box 2 is moved over box 0, and notifyObservers tells the figures of the move. A
        // selection at (75, 66) then picks box 2, the one on top.
        presentation(2).setLocation(new Pnt2d(60, 40));
        presentation(2).notifyObservers(null);
        select(75, 66);
        assertSame(presentation(2), editor.getSelectedPresentations()[0]);

        editor.clearSelection();
        GeneralizationPresentation gp = (GeneralizationPresentation) diagram.getPresentations().get(3);
        Pnt2d[] route = gp.getOuterPoints();
        // A right click on the middle of the generalization's first segment opens the relation
        // popup.
        click((route[0].x + route[1].x) / 2, (route[0].y + route[1].y) / 2, 1, MouseEvent.BUTTON3);
        assertTrue(editor.getPopupMenu("RelationPopup").isVisible());
        SwingUtilities.invokeAndWait(() -> editor.getPopupMenu("RelationPopup").setVisible(false));
    }

    @Test
    void compositeStateMovesWhatItHoldsOnce() throws Exception {
        doc.beginTransaction();
        // Makes an outer state, an inner state held in it, and a third state to drop them into.
        // Presentations are made for outer and inner, at (0, 0) and (20, 30).
        unnamed.CompositeState outer = new unnamed.CompositeStatePresenter(doc).copyState(null);
        unnamed.CompositeState inner = new unnamed.CompositeStatePresenter(doc).copyState(outer);
        java.util.Vector targets = new java.util.Vector();
        for (unnamed.CompositeState s : new unnamed.CompositeState[] {outer, inner}) {
            JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation p = new JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation();
            p.setModel(s);
            p.setLocation(new Pnt2d(s == outer ? 0 : 20, s == outer ? 0 : 30));
            targets.add(p);
        }
        doc.commitTransaction();
        unnamed.CompositeState drop = new unnamed.CompositeStatePresenter(doc).copyState(null);
        MoveStateCommand cmd = new MoveStateCommand();
        cmd.setTargets(targets);
        cmd.setTargetState(drop);
        cmd.setDelta(new JP.co.obnevio.caddies.golf.geom2D.Vec2d(10, 0));
        // Moving both by 10 in x puts inner at 20 + 10 = 30, so it moves only once, not again with
        // its container. inner stays in outer, and outer goes into drop.
        SwingUtilities.invokeAndWait(() -> CommandDispatcher.getInstance().execute(cmd));
        assertEquals(30, ((JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation) targets.get(1)).getLocation().x, 0.01);
        assertSame(outer, inner.getContainer());
        assertSame(drop, outer.getContainer());
    }

    private String figureTexts(int i) {
        List<String> texts = new java.util.ArrayList<>();
        // Joins with | the texts of the visible edit fields of the ith figure under the canvas's
        // first figure, collected depth first in child order.
        collectTexts((unnamed.Figure) ((unnamed.DiagramModel) editor.getCanvas().getFigures()[0]).getChildren().get(i), texts);
        return String.join("|", texts);
    }

    private static void collectTexts(unnamed.Figure f, List<String> texts) {
        // Empty labels and hidden fields are left out, so a hidden compartment drops out of the
        // joined text.
        if (f instanceof unnamed.EditField && f.visible && ((unnamed.EditField) f).getLabelText().length() > 0) {
            texts.add(((unnamed.EditField) f).getLabelText());
        }
        for (Object c : f.getChildren()) {
            collectTexts((unnamed.Figure) c, texts);
        }
    }

    @Test
    void popupSwitchesFlipTheirFlagAndTheFigureFollows() throws Exception {
        Classifier2 a = (Classifier2) presentation(0).getModel();
        doc.beginTransaction();
        Operation2 op = new OperationBuilder(doc).createOperation(a, "total");
        new unnamed.ParameterAdder(doc).addParameter(op, JUPrimitive.INT, "n", UParameterDirectionKind.IN);
        doc.commitTransaction();
        // At the start, A shows its name, its attribute and the new operation with its parameter.
        assertEquals("A|+size : int|+total(n : int)", figureTexts(0));
        // With auto resize on, the box's height follows the text it shows.
        presentation(0).setAutoResize(true);

        click(50, 20, 1, MouseEvent.BUTTON3);
        // Each switch flips one flag of the box: first attribute types, then operation parameters.
        SwingUtilities.invokeAndWait(() -> item("ClassPopup", "SetAttributeTypeVisible").doClick());
        assertFalse(presentation(0).getAttributeTypeVisibility());
        SwingUtilities.invokeAndWait(() -> item("ClassPopup", "SetMethodParameterVisible").doClick());
        assertEquals("A|+size|+total()", figureTexts(0));
        double high = presentation(0).getHeight();
        SwingUtilities.invokeAndWait(() -> item("ClassPopup", "SetAttributeVisible").doClick());
        assertEquals("A|+total()", figureTexts(0));
        // Hiding the attribute line takes 25 off the height.
        assertEquals(high - 25, presentation(0).getHeight(), 0.01, "the box follows its text");
        // A fresh right click reads the flags again, so the item's tick shows the attribute switch
        // off.
        click(50, 20, 1, MouseEvent.BUTTON3);
        assertFalse(item("ClassPopup", "SetAttributeVisible").isSelected(), "the next popup shows the new tick");
        SwingUtilities.invokeAndWait(() -> editor.getPopupMenu("ClassPopup").setVisible(false));

        presentation(0).setAutoResize(false);
        // With auto resize off, hiding the operations keeps the height. The item is clicked on the
        // class popup without a new right click.
        SwingUtilities.invokeAndWait(() -> item("ClassPopup", "SetMethodVisible").doClick());
        assertEquals("A", figureTexts(0));
        assertEquals(high - 25, presentation(0).getHeight(), 0.01, "a box that does not follow keeps its size");
    }

    @Test
    void navigabilityOfTheAssociationEndNearestThePopupPointFlips() throws Exception {
        Association assoc = (Association) ((JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation) diagram.getPresentations().get(4)).getModel();
        boolean source = assoc.getConnection(0).isNavigable();
        boolean target = assoc.getConnection(1).isNavigable();
        // A right click at (290, 40), near the end of connection 1, picks that end, so only its
        // navigability flips.
        click(290, 40, 1, MouseEvent.BUTTON3);
        SwingUtilities.invokeAndWait(() -> item("AssociationPopup", "ModifyNavigable").doClick());
        assertEquals(source, assoc.getConnection(0).isNavigable());
        assertEquals(!target, assoc.getConnection(1).isNavigable());
    }
}
