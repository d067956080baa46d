/*
 * Tests printing a class diagram onto a page and writing a diagram as text. The print test paints
 * onto a white image the size of a default PageFormat and looks for non-white pixels in the header
 * strip and in the region of a class moved far to the right. The text test opens a diagram in the
 * running application, runs OutputDgmInText, reads the text view, and then checks that a use case
 * diagram is refused with a message.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;
import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.uml.BehavioralElements.UseCases.UUseCaseDiagramImp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PrintAndTextTest {

    /**
     * Scans the half-open box from x0 to x1 and y0 to y1 and returns true at the first pixel that
     * is not pure white; an empty box gives false.
     */
    private static boolean inked(BufferedImage image, int x0, int y0, int x1, int y1) {
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                if (image.getRGB(x, y) != Color.WHITE.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void pageHasTheHeaderAndTheWholeDiagramScaledToFit() throws Exception {
        Document doc = new Project().doc;
        Diagram d = DiagramFiguresTest.classDiagram(doc);
        // The third presentation is moved to (2000, 1500), far beyond one page, so printing must
        // shrink the diagram to show it.
        List ps = d.getPresentations();
        ((JP.co.obnevio.caddies.jomt.jmodel.RectPresentation) ps.get(2)).setLocation(
            new JP.co.obnevio.caddies.golf.geom2D.Pnt2d(2000, 1500));
        PagePrinter printer = new PagePrinter();
        DiagramModel model = new DiagramModel(new DiagramViewInfo(d, new ViewTransform()));
        // The printer draws through the model's own view transform.
        printer.drawingContext.setViewport(model.getTransform());
        printer.addFigure(model);
        PageFormat page = new PageFormat();
        // The image is filled white first, so inked finds only what print draws.
        BufferedImage image = new BufferedImage((int) page.getWidth(), (int) page.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        // Index 0 must return 0, the Printable code for a page that exists.
        assertEquals(0, printer.print(g, page, 0));

        int left = (int) page.getImageableX();
        int top = (int) page.getImageableY();
        assertTrue(inked(image, left, top, left + 150, top + 14), "diagram name and type");
        // The scale assumes the diagram reaches about x 2100. With an imageable width of 468
        // points it is 468 / 2100 ≈ 0.223, so the far class starts near left + 445.
        double scale = Math.min(page.getImageableWidth() / 2100, 1.0);
        int farX = left + (int) (2000 * scale);
        assertTrue(inked(image, farX, top, (int) (left + page.getImageableWidth()), (int) (top + page.getImageableHeight())),
            "the class far away is on the page");
        // Printing must leave the model's transform at scale 1.
        assertEquals(1.0, model.getTransform().getScale(), 0.0001);
    }

    @Test
    void diagramIsWrittenAsTextAndAUseCaseDiagramIsRefused() throws Exception {
        AppFixture.start();
        Document doc = AppFixture.newProject();
        Diagram d = DiagramFiguresTest.classDiagram(doc);
        EditorPane editor = AppContext.mainFrame.getEditorPane();
        // The text command works on the diagram open in the active editor.
        SwingUtilities.invokeAndWait(() -> editor.openDiagram(new DiagramViewInfo(d, new ViewTransform())));
        AppFixture.run("OutputDgmInText");
        String text = AppContext.workspace.getTextView().getText();
        // A class line shows the name and kind separated by a tab, and the attribute reads as
        // +size : int.
        assertTrue(text.contains("A\tClass"), text);
        assertTrue(text.contains("+size : int"), text);

        Diagram useCases = new UUseCaseDiagramImp();
        SwingUtilities.invokeAndWait(() -> editor.openDiagram(new DiagramViewInfo(useCases, new ViewTransform())));
        // The messages are cleared so the check reads only the message from this run.
        AppFixture.messages.clear();
        AppFixture.run("OutputDgmInText");
        assertEquals(ErrorReporter.getMessage("tellNotForUsecase"), AppFixture.messages.get(0));
    }
}
