/*
 * Tests two main-frame features against the application, which is started once for the class: the
 * overview rectangle following the editor's scroll position and width, and a stereotype colour
 * chosen in ColorMapDialog being saved and read back. Swing work runs on the event thread through
 * invokeAndWait, so the assertions see its finished effects.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OverviewAndColorsTest {

    @BeforeAll
    static void start() throws Exception {
        AppFixture.start();
    }

    @Test
    void overviewRectangleFollowsTheEditor() throws Exception {
        Document doc = AppFixture.newProject();
        Diagram d = DiagramFiguresTest.classDiagram(doc);
        EditorPane editor = AppContext.mainFrame.getEditorPane();
        // A one-slot array lets the lambda on the event thread hand back the overview controller.
        DiagramController[] overview = new DiagramController[1];
        SwingUtilities.invokeAndWait(() -> {
            editor.openDiagram(new DiagramViewInfo(d, new ViewTransform()));
            overview[0] = AppContext.mainFrame.openOverview();
        });
        NodePresentation overlay = overview[0].getOverlay();
        // Before scrolling, the rectangle starts at x 0 and is as wide as the editor canvas.
        assertEquals(0, overlay.getX(), 0.01);
        assertEquals(editor.getCanvas().getWidth(), overlay.getWidth(), 0.01);
        // Scrolling by (40, 25) moves the rectangle's origin to (40, 25).
        SwingUtilities.invokeAndWait(() -> editor.scroll(new Vec2d(40, 25)));
        assertEquals(40, overlay.getX(), 0.01);
        assertEquals(25, overlay.getY(), 0.01);
    }

    @Test
    void chosenStereotypeColourIsSavedAndReadBack() throws Exception {
        // The fixture colour is what the interface action below is expected to pick.
        AppFixture.chosenColor = new Color(0x12, 0x34, 0x56);
        Map[] chosen = new Map[1];
        SwingUtilities.invokeAndWait(() -> {
            ColorMapDialog dialog = new ColorMapDialog(AppContext.mainFrame);
            JButton interfaceButton = new JButton();
            // The interface command sets the colour for the Interface stereotype, and OK closes
            // the dialog with result 1.
            dialog.actionPerformed(new ActionEvent(interfaceButton, ActionEvent.ACTION_PERFORMED, "interface"));
            dialog.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "OK"));
            assertEquals(1, dialog.getResult());
            chosen[0] = dialog.getSelectedColorMap();
        });
        AppContext.mainFrame.saveStereotypeColors(chosen[0]);
        // A new properties object loads the bundle, so the check goes through what was saved;
        // control keeps the colour cc, ff, cc.
        JudeProperties fromFile = new JudeProperties();
        fromFile.setResourceBundle(java.util.ResourceBundle.getBundle(ResourceNames.getBundleName()));
        assertEquals(AppFixture.chosenColor, fromFile.findStereotypeColor("Interface"));
        assertEquals(new Color(0xcc, 0xff, 0xcc), fromFile.findStereotypeColor("control"));
    }
}
