/*
 * Builds class and object diagrams in a document by hand, turns them into figures through
 * DiagramModel, and draws them into a 500 by 400 image on a white ground. The checks cover pixels,
 * figure positions, relation end points and the layout made by PresentationLinker. The helpers set
 * model, diagram, place and size before adding each presentation, so the order of getPresentations
 * follows creation. In classDiagram that order is A, B and C, then the generalization and the
 * association.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectLinkPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.Project;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.ULinkImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.UObjectImp;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UCompositeStateImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UClassDiagramImp;
import JP.co.obnevio.caddies.uml.java.JUPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

class DiagramFiguresTest {

    static ClassifierPresentation node(Diagram d, ModelElement model, double x, double y) {
        ClassifierPresentation p = new ClassifierPresentation();
        p.setModel(model);
        p.setDiagram(d);
        p.setLocation(new Pnt2d(x, y));
        // Fixed 100 by 60 with auto resize off, so boxes keep these numbers whatever they hold;
        // the location is the top left corner.
        p.setSize(100, 60);
        p.setAutoResize(false);
        d.addPresentation(p);
        return p;
    }

    /**
     * Generic so the caller gets back the subtype it passed in; both ends are set before the
     * presentation is added.
     */
    static <T extends JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation> T link(Diagram d, T p,
        ModelElement model, JomtPresentation source, JomtPresentation target) {
        p.setModel(model);
        p.setDiagram(d);
        p.setSourcePresentation(source);
        p.setTargetPresentation(target);
        d.addPresentation(p);
        return p;
    }

    /** A class diagram: A with an attribute, B its subclass, C associated with A. */
    static Diagram classDiagram(Document doc) throws Exception {
        doc.beginTransaction();
        Package pkg = new ElementParameterBuilder(doc).createRootPackage();
        pkg.setNameString("shop");
        ClassBuilder classes = new ClassBuilder(doc);
        Classifier2 a = classes.createClass(pkg, "A");
        new AttributeBuilder(doc).createAttribute(a, JUPrimitive.INT, "size");
        Classifier2 b = classes.createClass(pkg, "B");
        Classifier2 c = classes.createClass(pkg, "C");
        Association2 gen = new AssociationBuilder(doc).connect(a, b);
        Association assoc = new AssociationEdit(doc).createAssociation(pkg, new Classifier2[] {a, c});
        Diagram d = new UClassDiagramImp();
        d.setNameString("Main");
        doc.addDiagram(d);
        ClassifierPresentation pa = node(d, a, 10, 10);
        ClassifierPresentation pb = node(d, b, 10, 200);
        ClassifierPresentation pc = node(d, c, 300, 10);
        // The result of connect(a, b) is the model of the relation drawn from B's box to A's box.
        link(d, new GeneralizationPresentation(), gen, pb, pa);
        link(d, new AssociationPresentation(), assoc, pa, pc);
        doc.commitTransaction();
        return d;
    }

    private static BufferedImage draw(DiagramModel model) {
        // The image is filled white first, so any other pixel was drawn; the DrawingContext gets
        // the image's graphics directly.
        BufferedImage image = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 500, 400);
        DrawingContext dc = new DrawingContext(null);
        dc.setGraphics(g);
        model.draw(dc);
        return image;
    }

    @Test
    void classDiagramIsDrawnAndFollowsItsPresentations() throws Exception {
        Diagram d = classDiagram(new Project().doc);
        DiagramModel model = new DiagramModel(new DiagramViewInfo(d, new ViewTransform()));
        List figures = model.getChildren();
        // Three class figures and two relation figures, in presentation order, so index 4 is the
        // association.
        assertEquals(5, figures.size());
        AssociationFigure assoc = assertInstanceOf(AssociationFigure.class, figures.get(4));
        AssociationPresentation ap = (AssociationPresentation) d.getPresentations().get(4);
        // A's box spans x 10 to 110 and C's starts at 300, both on the row y 10 to 70, so the
        // association runs from 110 to 300.
        assertEquals(110, ap.getSourceEndPnt().x, 0.01);
        assertEquals(300, ap.getTargetEndPnt().x, 0.01);

        BufferedImage image = draw(model);
        // (10, 40) lies on A's left border; (200, 40) lies between the boxes, on the association
        // line at the boxes' middle height.
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(10, 40));
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(200, 40));

        ClassifierPresentation pa = (ClassifierPresentation) d.getPresentations().get(0);
        // Moves A 50 down and tells its observers; the figure body follows to y 60, and the source
        // end keeps x 110 because only y changed.
        pa.move(new Vec2d(0, 50));
        pa.notifyObservers(null);
        ClassifierFigure fa = (ClassifierFigure) figures.get(0);
        assertEquals(60, fa.body.getY(), 0.01);
        assertEquals(110, ap.getSourceEndPnt().x, 0.01);
        // A now spans y 60 to 120, so (10, 90) lies on its left border.
        assertNotEquals(Color.WHITE.getRGB(), draw(model).getRGB(10, 90));
    }

    @Test
    void objectsAndCompositeStatesAreDrawnWhereTheyStand() throws Exception {
        Document doc = new Project().doc;
        doc.beginTransaction();
        Package pkg = new ElementParameterBuilder(doc).createRootPackage();
        Diagram d = new UClassDiagramImp();
        Instance[] objects = {new UObjectImp(), new UObjectImp()};
        ObjectClassPresentation[] boxes = new ObjectClassPresentation[2];
        Link l = new ULinkImp();
        for (int i = 0; i < 2; i++) {
            objects[i].setNameString("o" + i);
            new LinkEndEditor(doc).createLinkEnd(pkg, l, objects[i], null);
            boxes[i] = new ObjectClassPresentation();
            boxes[i].setModel(objects[i]);
            boxes[i].setDiagram(d);
            // Boxes of 100 by 50 at (20, 20) and (270, 220); each object gets one end of the same
            // link.
            boxes[i].setLocation(new Pnt2d(20 + 250 * i, 20 + 200 * i));
            boxes[i].setSize(100, 50);
            d.addPresentation(boxes[i]);
        }
        link(d, new ObjectLinkPresentation(), l, boxes[0], boxes[1]);
        CompositeStatePresentation composite = new CompositeStatePresentation();
        composite.setModel(new UCompositeStateImp());
        composite.setDiagram(d);
        composite.setLocation(new Pnt2d(20, 300));
        composite.setSize(200, 90);
        d.addPresentation(composite);
        doc.commitTransaction();

        BufferedImage image = draw(new DiagramModel(new DiagramViewInfo(d, new ViewTransform())));
        // (20, 45) lies on the first box's left border; (320, 270) on the second box's bottom
        // edge; (120, 389) just inside the composite's bottom, which ends at y 390.
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(20, 45), "object box");
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(320, 270), "second object box");
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(120, 389), "composite state");
    }

    @Test
    void layoutPutsTheSupertypeAboveItsSubtype() throws Exception {
        Diagram d = classDiagram(new Project().doc);
        List ps = d.getPresentations();
        // Positions change on the presentations only in applyPresentations, after the arrangement
        // and the layout run, so the checks read them afterwards.
        PresentationLinker linker = new PresentationLinker(ps);
        linker.arrangeNodes();
        linker.runLayout();
        linker.applyPresentations();
        ClassifierPresentation a = (ClassifierPresentation) ps.get(0);
        ClassifierPresentation b = (ClassifierPresentation) ps.get(1);
        ClassifierPresentation c = (ClassifierPresentation) ps.get(2);
        // A and C share a row, B sits below A by A's height plus DefaultArranger.GAP, and A and C
        // differ in x.
        assertEquals(a.getLocation().y, c.getLocation().y, 0.01);
        assertEquals(a.getLocation().y + a.getHeight() + DefaultArranger.GAP, b.getLocation().y, 0.01);
        assertNotEquals(a.getLocation().x, c.getLocation().x);
    }
}
