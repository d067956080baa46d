/*
 * Tests that start the application once, copy a .mdl file into a temporary directory and open it
 * through the application's own command, then check the diagrams and presentations that result.
 * Each check finds a diagram by its type, reads its presentations by position, and compares their
 * models, places, sizes, links and drawn pixels. The GUI tests drive buttons, the project tree,
 * the element table, commands and mouse presses on the Swing event thread, so each change is
 * finished before the next assertion. All state is shared through AppContext and the one static
 * directory, which start must set before any open runs.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.obnevio.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.InitialStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.SimpleStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.TransitionPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.UseCasePresentation;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.AppContext;
import unnamed.AppFixture;
import unnamed.Diagram;
import unnamed.ElementBrowser;
import unnamed.ModelElement;

class PetalDiagramsTest {

    /**
     * Set once in start and shared by every test; opening a file of the same name again overwrites
     * the earlier copy.
     */
    private static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // The application has to be running first, because open and the GUI helpers read the main
        // frame and project manager from AppContext.
        AppFixture.start();
        dir = Files.createTempDirectory("petal");
    }

    /**
     * Writes the text under the given name, runs the open command on it and returns whichever
     * project is current afterwards, so after a failed import it returns the project the manager
     * still holds.
     */
    private static Project open(String name, String content) throws Exception {
        Path file = dir.resolve(name);
        Files.writeString(file, content);
        // The command string is the command name, a '%' and the file's path.
        AppFixture.run("OpenPrjSeq%" + file);
        return AppContext.projectManager.getCurrentProject();
    }

    private static Project openShop() throws Exception {
        // Copies the resource that sits beside this class; its bytes are decoded with the platform
        // charset and written back by Files.writeString as UTF-8.
        return open("shop.mdl", new String(PetalDiagramsTest.class.getResourceAsStream("shop.mdl").readAllBytes()));
    }

    /**
     * Walks the document's elements in order and returns the first Diagram whose type string
     * matches exactly, or null; callers dereference the result at once, so a missing diagram ends
     * the test with a NullPointerException.
     */
    private static Diagram diagram(Project p, String type) {
        for (Iterator i = p.doc.elementIterator(); i.hasNext();) {
            Object e = i.next();
            if (e instanceof Diagram && ((Diagram) e).getDiagramType().equals(type)) {
                return (Diagram) e;
            }
        }
        return null;
    }

    /** The presentation's model's name, its class and its place: "Item ClassifierPresentation 200,100 200x100". */
    private static String shown(Object o) {
        // Place and size are cut to whole numbers by the int casts, and an element with an empty
        // name leaves the string starting with a space, as the start and end state checks expect.
        RectPresentation p = (RectPresentation) o;
        return ((ModelElement) p.getModel()).getNameString() + " " + p.getClass().getSimpleName() + " "
            + (int) p.getLocation().x + "," + (int) p.getLocation().y + " " + (int) p.getWidth() + "x" + (int) p.getHeight();
    }

    @Test
    void petalDiagramsComeWithTheirViewsWhereTheFilePlacesThem() throws Exception {
        Project p = openShop();

        // The list keeps the import's order, and every index used below depends on that order.
        List classes = diagram(p, "Class Diagram").getPresentations();
        assertEquals(6, classes.size(), "four classes, a generalization and an association; the note is skipped");
        assertEquals("Item ClassifierPresentation 200,100 200x100", shown(classes.get(0)));
        ClassifierPresentation book = (ClassifierPresentation) classes.get(1);
        // Compares the vertical centre, top plus half the height, rather than the top edge.
        assertEquals(450, book.getLocation().y + book.getHeight() / 2, 0.01);
        // The fourth classifier's model sits in a namespace named "a".
        ModelElement node = ((ClassifierPresentation) classes.get(3)).getModel();
        assertEquals("a", node.getNamespace().getNameString(), "the class named in full");
        GeneralizationPresentation gen = assertInstanceOf(GeneralizationPresentation.class, classes.get(4));
        assertSame(book, gen.getSourcePresentation());
        assertSame(classes.get(0), gen.getTargetPresentation());
        // Importing the generalization also records it on the subclass's model, not only as a
        // presentation.
        assertEquals(1, ((unnamed.Classifier2) book.getModel()).getGeneralizations().size());
        AssociationPresentation holds = assertInstanceOf(AssociationPresentation.class, classes.get(5));
        assertEquals("holds", holds.getModel().getNameString());
        assertSame(classes.get(2), holds.getSourcePresentation());

        List useCases = diagram(p, "UseCase Diagram").getPresentations();
        // The first use-case-diagram entry is a classifier stereotyped "actor".
        assertEquals("actor", ((ClassifierPresentation) useCases.get(0)).getModel().getStereotype().getNameString());
        assertEquals("Order UseCasePresentation 500,160 200x80", shown(useCases.get(1)));
        assertInstanceOf(AssociationPresentation.class, useCases.get(2));

        List states = diagram(p, "StateChart Diagram").getPresentations();
        assertInstanceOf(InitialStatePresentation.class, states.get(0));
        assertEquals("InStock SimpleStatePresentation 40,270 120x60", shown(states.get(1)));
        CompositeStatePresentation out = assertInstanceOf(CompositeStatePresentation.class, states.get(2));
        assertEquals("Out CompositeStatePresentation 320,200 260x200", shown(out));
        SimpleStatePresentation lent = (SimpleStatePresentation) states.get(3);
        // The containment shown by the composite box is also held in the model, as the vertex's
        // container.
        assertSame(out.getModel(), ((unnamed.StateVertex) lent.getModel()).getContainer());
        assertEquals(3, states.stream().filter(s -> s instanceof TransitionPresentation).count());
        // The eighth state-diagram entry is the transition from "Lent" back to "InStock".
        TransitionPresentation back = (TransitionPresentation) states.get(7);
        assertSame(lent, back.getSourcePresentation());
        assertSame(states.get(1), back.getTargetPresentation());

        List activities = diagram(p, "Activity Diagram").getPresentations();
        assertEquals("Find ActionStatePresentation 130,135 140x50", shown(activities.get(1)));
        // The third activity entry is a decision, and the transition at index 7 leaves it for the
        // fourth entry.
        assertInstanceOf(JP.co.obnevio.caddies.jomt.jmodel.DecisionPresentation.class, activities.get(2));
        assertEquals(5, activities.stream().filter(s -> s instanceof TransitionPresentation).count());
        TransitionPresentation choice = (TransitionPresentation) activities.get(7);
        assertSame(activities.get(2), choice.getSourcePresentation());
        assertSame(activities.get(3), choice.getTargetPresentation());
    }

    /**
     * The inline text stops in the middle of an object, so the import cannot finish.
     */
    @Test
    void failedImportLeavesNoModifiedProject() throws Exception {
        Project p = open("broken.mdl", "(object Design \"Logical View\" root_category (object Class_Category");
        assertFalse(p.doc.isModified());
        // No project file is written beside the input when the import fails.
        assertFalse(Files.exists(dir.resolve("broken.jude")));
    }

    /**
     * Depth-first list of the component and all its descendants, each parent before its children,
     * so the first match found by click or selectInTree is the one highest and earliest in the
     * tree.
     */
    private static List<Component> all(Component c) {
        List<Component> list = new ArrayList<>(List.of(c));
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                list.addAll(all(child));
            }
        }
        return list;
    }

    /**
     * Presses the first AbstractButton whose text matches exactly; menu items are buttons too, so
     * a menu's popup can be searched without opening it, and invokeAndWait lets the action finish
     * before the test goes on.
     */
    private static void click(Component root, String text) throws Exception {
        for (Component c : all(root)) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                SwingUtilities.invokeAndWait(((AbstractButton) c)::doClick);
                return;
            }
        }
        // No matching button fails the test, naming the text that was sought.
        throw new AssertionError("no " + text);
    }

    @Test
    void newSequenceDiagramOfTheSelectedClassOpensAndTheTabOpensTheChosenDiagram() throws Exception {
        Project p = openShop();
        // The second class-diagram entry is "Book".
        ModelElement book = ((ClassifierPresentation) diagram(p, "Class Diagram").getPresentations().get(1)).getModel();
        selectInTree(book);
        // The Diagram tab's table hands the row that it selects to the application's selection.
        ElementBrowser browser = AppContext.mainFrame.getBrowserPane().getElementBrowser();
        Diagram states = diagram(p, "StateChart Diagram");
        // The row is looked up and selected on the event thread, and selecting it passes the
        // diagram to the application's selection.
        SwingUtilities.invokeAndWait(() -> {
            int row = browser.getElements().indexOf(states);
            browser.getElementView().getTable().setRowSelectionInterval(row, row);
        });
        // Menu 3 of the main menu bar holds the "New … Diagram" items.
        JMenu menu = AppContext.mainFrame.getMainMenuBar().getMenu(3);
        // The new diagram takes its name from the tree selection, not from the diagram picked in
        // the table.
        click(menu.getPopupMenu(), "New Sequence Diagram");
        Diagram sequence = AppContext.mainFrame.getActiveEditor().getDiagram();
        assertEquals("Sequence Diagram", sequence.getDiagramType());
        assertEquals("Book", sequence.getNameString(), "the element chosen in the project tree");
        assertTrue(browser.getElements().contains(sequence));

        // The button's text comes from the message bundle key "OpenDiagram"; it opens the diagram
        // selected in the table.
        click(browser, unnamed.Messages.getBundle().getString("OpenDiagram"));
        assertSame(states, AppContext.mainFrame.getActiveEditor().getDiagram());

        // With a diagram chosen in the tree, "New Activity Diagram" must add no row and must leave
        // the state diagram in the editor.
        selectInTree(states);
        int diagrams = browser.getElements().size();
        click(menu.getPopupMenu(), "New Activity Diagram");
        assertEquals(diagrams, browser.getElements().size(), "a diagram's row is no element to draw");
        assertSame(states, AppContext.mainFrame.getActiveEditor().getDiagram());
    }

    /**
     * Takes the first JTree under the project view and, on the event thread, selects each visible
     * row whose item wraps this same element by identity; collapsed nodes are never reached, and
     * when several rows match, the last one selected stays.
     */
    private static void selectInTree(ModelElement element) throws Exception {
        javax.swing.JTree tree = (javax.swing.JTree) all(AppContext.mainFrame.getProjectView()).stream()
            .filter(c -> c instanceof javax.swing.JTree).findFirst().get();
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < tree.getRowCount(); row++) {
                Object item = ((javax.swing.tree.DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
                if (item instanceof unnamed.ElementTreeItem && ((unnamed.ElementTreeItem) item).getElement() == element) {
                    tree.setSelectionRow(row);
                }
            }
        });
    }

    @Test
    void mechanismComesWithItsSequenceAndCollaborationDiagrams() throws Exception {
        Project p = openShop();
        // The sequence diagram's presentations begin with the lifelines c, k and s, and its
        // messages come later in the list.
        List lifelines = diagram(p, "Sequence Diagram").getPresentations();
        JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation c = (JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation) lifelines.get(0);
        JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation k = (JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation) lifelines.get(1);
        assertEquals("c : Customer", c.getLabel());
        // The lifeline of c runs at x 100, and its head box is centred at y 60.
        assertEquals(100, c.getLifelineLocX(), 0.01);
        assertEquals(60, c.getLocation().y + c.getHeight() / 2, 0.01);
        List<String> messages = new ArrayList<>();
        for (Object o : lifelines) {
            if (o instanceof JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation) {
                JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation m = (JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation) o;
                unnamed.Message message = (unnamed.Message) m.getModel();
                // Each message becomes "index:name:sender>receiver@y", where y is the message's
                // start point.
                messages.add(message.getIndex() + ":" + message.getNameString() + ":" + message.getSender().getNameString()
                    + ">" + message.getReceiver().getNameString() + "@" + (int) m.getSourceEndPnt().y);
                assertInstanceOf(JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation.class, m.getSourcePresentation());
            }
        }
        // Messages are 40 apart below the lifeline top: with a top of 100 the list would be
        // "@140", "@180" and "@220".
        assertEquals(List.of("1:ask(item):c>k@" + (int) (c.getLifelineLocY() + 40), "2:fetch:k>s@" + (int) (c.getLifelineLocY() + 80),
            "3:hand:k>c@" + (int) (c.getLifelineLocY() + 120)), messages);
        // Each message that k sends or receives gives k an activation.
        assertEquals(3, k.getClients().size(), "an activation for each of k's three messages");
        assertTrue(((JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation) lifelines.get(lifelines.size() - 1)).isReturnMsgPresentation(),
            "hand, a \"Return\" message");
        // The lifeline must reach at least the lowest message, 120 below its top.
        assertTrue(c.getLifelineMaxY() >= c.getLifelineLocY() + 120);
        java.awt.image.BufferedImage image = draw(diagram(p, "Sequence Diagram"), 600, 300);
        int white = java.awt.Color.WHITE.getRGB();
        // Looks for any mark at x 100 from 2 to 24 pixels below the lifeline top.
        assertTrue(java.util.stream.IntStream.range(2, 25).anyMatch(dy -> image.getRGB(100, (int) c.getLifelineLocY() + dy) != white),
            "the lifeline under the head box");
        // Fifteen pixels left of x 310 and 5 above the first message, k's activation box must be
        // drawn.
        assertTrue(image.getRGB(295, (int) c.getLifelineLocY() + 35) != white, "the activation of k at the first message");

        List boxes = diagram(p, "Collaboration Diagram").getPresentations();
        // In the collaboration diagram the first two entries are the object boxes c and k, and the
        // entry at index 3 is the link between them.
        assertEquals("k : Clerk", ((JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation) boxes.get(1)).getLabel());
        JP.co.obnevio.caddies.jomt.jmodel.ObjectLinkPresentation link = (JP.co.obnevio.caddies.jomt.jmodel.ObjectLinkPresentation) boxes.get(3);
        assertSame(boxes.get(0), link.getSourcePresentation());
        assertSame(boxes.get(1), link.getTargetPresentation());
        List<String> onLinks = new ArrayList<>();
        for (Object o : boxes) {
            if (o instanceof JP.co.obnevio.caddies.jomt.jmodel.MessageCLPresentation) {
                RectPresentation m = (RectPresentation) o;
                // Each message label is recorded as its name and its vertical centre.
                onLinks.add(((ModelElement) m.getModel()).getNameString() + "@" + (int) (m.getLocation().y + m.getHeight() / 2));
            }
        }
        assertEquals(List.of("ask(item)@70", "fetch@185", "hand@130"), onLinks);
    }

    /**
     * Paints the diagram onto a white RGB image without an editor, through a DrawingContext on the
     * image's graphics and a DiagramModel with a fresh ViewTransform.
     */
    private static java.awt.image.BufferedImage draw(Diagram d, int width, int height) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        unnamed.DrawingContext dc = new unnamed.DrawingContext(null);
        dc.setGraphics(g);
        new unnamed.DiagramModel(new JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo(d, new unnamed.ViewTransform())).draw(dc);
        return image;
    }

    @Test
    void startAndEndStatesAreCirclesAndStatesHaveTheirActions() throws Exception {
        Project p = openShop();
        Diagram d = diagram(p, "StateChart Diagram");
        List states = d.getPresentations();
        // The start circle is 20x20 at 90,90, so its centre is 100,100; the end state is 24x24 at
        // 88,488, so its centre is 100,500 and its edge 12 pixels out.
        assertEquals(" InitialStatePresentation 90,90 20x20", shown(states.get(0)));
        assertEquals(" FinalStatePresentation 88,488 24x24", shown(states.get(4)));
        java.awt.image.BufferedImage image = draw(d, 700, 600);
        int black = java.awt.Color.BLACK.getRGB();
        int white = java.awt.Color.WHITE.getRGB();
        // 100,100 is the start circle's centre, and 100,89 lies one pixel above its top edge at y
        // 90.
        assertEquals(black, image.getRGB(100, 100), "a filled start circle");
        assertEquals(white, image.getRGB(100, 89), "nothing above it");
        assertEquals(black, image.getRGB(100, 500), "a filled end circle");
        // x 110 is 10 from the end state's centre, between the inner dot and the ring; the ring
        // itself falls at 111 or 112, about 12 from the centre.
        assertEquals(white, image.getRGB(110, 500), "the gap inside its ring");
        assertTrue(image.getRGB(111, 500) != white || image.getRGB(112, 500) != white, "the ring");

        CompositeStatePresentation out = (CompositeStatePresentation) states.get(2);
        unnamed.State model = (unnamed.State) out.getModel();
        assertEquals("lend", model.getEntry().getNameString());
        assertEquals("count", model.getDoActivity().getNameString());
        assertEquals("check", model.getExit().getNameString());
        List<String> infos = new ArrayList<>();
        // Each action info is a String array holding the kind at index 0 and the action's name at
        // index 2.
        for (Object info : out.getAllActionInfos()) {
            infos.add(((String[]) info)[0] + "/" + ((String[]) info)[2]);
        }
        assertEquals(List.of("entry/lend", "do/count", "exit/check"), infos);
        // The figure is built straight from the presentation, and only its visible labels are
        // kept.
        unnamed.CompositeStateFigure figure = new unnamed.CompositeStateFigure(out);
        List<String> shownTexts = new ArrayList<>();
        for (Object c : figure.getChildren()) {
            if (c instanceof unnamed.TextFieldLabel && ((unnamed.Figure) c).visible) {
                shownTexts.add(((unnamed.TextFieldLabel) c).getLabelText());
            }
        }
        assertTrue(shownTexts.containsAll(List.of("lend", "count", "check")), shownTexts.toString());

        // "Out" holds "Lent", drawn, and "Lost", not drawn: moving it takes "Lent" along.
        RectPresentation lent = (RectPresentation) states.get(3);
        double lentX = lent.getLocation().x;
        double outX = out.getLocation().x;
        // Moving the composite must move the state it draws by the same amount.
        move(out, 10, 0);
        assertEquals(outX + 10, out.getLocation().x, 0.01);
        assertEquals(lentX + 10, lent.getLocation().x, 0.01);
    }

    @Test
    void collaborationMessagesFollowTheirLinkAndMessagesHideTheirArguments() throws Exception {
        Project p = openShop();
        unnamed.EditorPane editor = AppContext.mainFrame.getEditorPane();
        // The collaboration diagram is opened in the editor before k is moved.
        SwingUtilities.invokeAndWait(() -> editor.openDiagram(new JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo(
            diagram(p, "Collaboration Diagram"), new unnamed.ViewTransform())));
        List boxes = diagram(p, "Collaboration Diagram").getPresentations();
        // Finds the collaboration message whose name starts with "ask".
        RectPresentation ask = (RectPresentation) boxes.stream().filter(o -> o instanceof JP.co.obnevio.caddies.jomt.jmodel.MessageCLPresentation
            && ((RectPresentation) o).getModel().getNameString().startsWith("ask")).findFirst().get();
        double x = ask.getLocation().x;
        double y = ask.getLocation().y;
        // k is moved 100 down, so the middle of the link c–k, where "ask" sits, comes down 50 and
        // stays at the same x.
        move((RectPresentation) boxes.get(1), 0, 100);
        assertEquals(x, ask.getLocation().x, 0.01, "k moved down: the middle of the link c-k moves half as far");
        assertEquals(y + 50, ask.getLocation().y, 0.01);

        Diagram sequence = diagram(p, "Sequence Diagram");
        JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation first = selectFirstMessage(sequence);
        // The command switches the selected message's argument display, so the first run hides the
        // arguments and the second shows them again.
        AppFixture.run("SetMethodParameterVisible");
        assertFalse(first.getParameterVisibility());
        // The editor's DiagramModel keeps one child figure per presentation in the same order, so
        // the message's index finds its figure.
        unnamed.Figure figure = (unnamed.Figure) ((unnamed.DiagramModel) editor.getCanvas().getFigures()[0]).getChildren()
            .get(sequence.getPresentations().indexOf(first));
        unnamed.TextFieldLabel text = (unnamed.TextFieldLabel) figure.getChildren().stream()
            .filter(c -> c instanceof unnamed.TextFieldLabel).findFirst().get();
        assertEquals("1: ask()", text.getLabelText());
        AppFixture.run("SetMethodParameterVisible");
        assertTrue(first.getParameterVisibility());
        assertEquals("1: ask(item)", text.getLabelText());
    }

    /** Moves the presentation by this distance through MoveCommand, as the select mode runs it. */
    private static void move(JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation presentation, double dx, double dy) throws Exception {
        MoveCommand move = new MoveCommand();
        move.setTargets(new JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation[] {presentation});
        move.setDelta(new JP.co.obnevio.caddies.golf.geom2D.Vec2d(dx, dy));
        SwingUtilities.invokeAndWait(() -> unnamed.CommandDispatcher.getInstance().execute(move));
    }

    /** Opens the shop's sequence diagram in the editor and selects its first message, as a click does. */
    private static JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation selectFirstMessage(Diagram sequence) throws Exception {
        // Opens the diagram, takes the first message in presentation order and selects it with a
        // 4x4 rectangle from x 198 to 202, two pixels above and below the message's start point,
        // so the rectangle touches the message where it crosses x 200.
        unnamed.EditorPane editor = AppContext.mainFrame.getEditorPane();
        SwingUtilities.invokeAndWait(() -> editor.openDiagram(new JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo(sequence, new unnamed.ViewTransform())));
        JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation first = (JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation) sequence.getPresentations().stream()
            .filter(o -> o instanceof JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation).findFirst().get();
        double y = first.getSourceEndPnt().y;
        SwingUtilities.invokeAndWait(() -> editor.selectFigures(new java.awt.Rectangle(198, (int) y - 2, 4, 4),
            unnamed.DiagramPresentationBase.FLAG_BIT_0, true));
        return first;
    }

    /** Selects the first message of the shop's sequence diagram and starts the popup's branch item. */
    private static JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation startBranch(Diagram sequence) throws Exception {
        // The mode stack goes from the usual 3 to 4 while the branch mode waits for a press.
        JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation first = selectFirstMessage(sequence);
        AppFixture.run("CreateBranchMessageMode");
        assertEquals(4, AppContext.mainFrame.getEditorPane().getModeStack().size());
        return first;
    }

    /**
     * Sends one left-button press, with no release, at a model point converted to canvas pixels by
     * the editor's transform, and lets the event thread handle it before returning.
     */
    private static void press(double x, double y) throws Exception {
        unnamed.EditorPane editor = AppContext.mainFrame.getEditorPane();
        java.awt.Component canvas = editor.getCanvas();
        SwingUtilities.invokeAndWait(() -> canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK, editor.getTransform().toViewX(x),
            editor.getTransform().toViewY(y), 1, false, java.awt.event.MouseEvent.BUTTON1)));
    }

    @Test
    void branchMessageModeAddsABranchToTheClickedLifelineInOneChange() throws Exception {
        Project p = openShop();
        Diagram sequence = diagram(p, "Sequence Diagram");
        JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation first = startBranch(sequence);
        unnamed.Message ask = (unnamed.Message) first.getModel();
        JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation s = (JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation) sequence.getPresentations().get(2);
        // The number of presentations before the branch, to count what the branch adds.
        int shown = sequence.getPresentations().size();
        JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation from = (JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation) first.getSourcePresentation();
        // Snapshot of the sender's activation, of which the incoming and outgoing message lists
        // are compared after the undos.
        java.util.Hashtable before = new java.util.Hashtable();
        from.storeState(before);
        // Presses 30 below the top of s's lifeline, which ends the branch mode.
        press(s.getLifelineLocX(), s.getLifelineLocY() + 30);
        assertEquals(3, AppContext.mainFrame.getEditorPane().getModeStack().size(), "back to the usual modes");

        List messages = ask.getInteraction().getMessages();
        // The new branch is the last message of the interaction.
        unnamed.Message branch = (unnamed.Message) messages.get(messages.size() - 1);
        assertSame(ask.getSender(), branch.getSender());
        assertSame(s.getModel(), branch.getReceiver());
        assertSame(ask.getActivator(), branch.getActivator());
        assertEquals(ask.getPredecessors(), branch.getPredecessors());
        // A branch keeps the sender, activator, predecessors and number of the message it branches
        // from and changes only the receiver.
        assertEquals(ask.getIndex(), branch.getIndex());
        assertEquals(shown + 2, sequence.getPresentations().size(), "the message and the activation that it gives");
        JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation view = (JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation) branch.getPresentations().get(0);
        assertSame(first.getSourcePresentation(), view.getSourcePresentation());
        assertEquals(first.getSourceEndPnt().y, view.getSourceEndPnt().y, 0.01, "from the same point");
        // The branch ends on an activation grouped under s.
        assertSame(s, ((JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation) view.getTargetPresentation()).getGroup());

        double y = view.getSourceEndPnt().y;
        // Moving the sender's activation 30 down must take the branch's start with it.
        move(from, 0, 30);
        assertEquals(y + 30, view.getSourceEndPnt().y, 0.01, "the branch leaves with the sender's activation");

        JMenu edit = AppContext.mainFrame.getMainMenuBar().getMenu(1);
        // The first undo reverts the move and the second removes the branch, so adding the branch
        // is one undo step.
        click(edit.getPopupMenu(), "Undo");
        click(edit.getPopupMenu(), "Undo");
        assertEquals(shown, sequence.getPresentations().size());
        assertFalse(ask.getInteraction().getMessages().contains(branch));
        java.util.Hashtable after = new java.util.Hashtable();
        from.storeState(after);
        assertEquals(List.of(before.get("ap_income"), before.get("ap_out")), List.of(after.get("ap_income"), after.get("ap_out")),
            "the sender's activation has its messages as before");
    }

    @Test
    void movedObjectTakesItsActivationsAndSoItsMessagesAlong() throws Exception {
        Project p = openShop();
        Diagram sequence = diagram(p, "Sequence Diagram");
        JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation first = selectFirstMessage(sequence);
        JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation k = (JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation) sequence.getPresentations().get(1);
        // The x where the first message meets k.
        double x = first.getTargetEndPnt().x;
        // Moving k by 80,10 must keep each activation centred on k's lifeline and shift the
        // message's end by 80 in x.
        move(k, 80, 10);
        for (Object a : k.getClients()) {
            RectPresentation activation = (RectPresentation) a;
            assertEquals(k.getLifelineLocX(), activation.getLocation().x + activation.getWidth() / 2, 0.01, "under the lifeline");
        }
        assertEquals(x + 80, first.getTargetEndPnt().x, 0.01);

        // One undo must put the message's end back.
        click(AppContext.mainFrame.getMainMenuBar().getMenu(1).getPopupMenu(), "Undo");
        assertEquals(x, first.getTargetEndPnt().x, 0.01);
    }

    @Test
    void branchMessageModeLeavesWithoutAMessageOnAClickOnNoLifeline() throws Exception {
        Project p = openShop();
        Diagram sequence = diagram(p, "Sequence Diagram");
        JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation first = startBranch(sequence);
        int messages = ((unnamed.Message) first.getModel()).getInteraction().getMessages().size();
        // 700,400 is a point the test takes to be off every lifeline; the mode must end with no
        // message added.
        press(700, 400);
        assertEquals(3, AppContext.mainFrame.getEditorPane().getModeStack().size());
        assertEquals(messages, ((unnamed.Message) first.getModel()).getInteraction().getMessages().size());
    }
}
