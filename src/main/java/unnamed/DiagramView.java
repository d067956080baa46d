package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UCollaborationImp;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** A view of a diagram: its canvas draws the diagram's figures. */
public class DiagramView extends JPanel {

    protected ViewManager manager;
    protected Diagram diagram = null;
    protected final PagePrinter canvas = new PagePrinter();

    public DiagramView() {
        this(AppContext.dialogs);
    }

    public DiagramView(ViewManager manager) {
        super(new BorderLayout());
        this.manager = manager;
        add(canvas, BorderLayout.CENTER);
    }

    public DiagramView(ViewManager manager, Diagram diagram) {
        this(manager);
        this.diagram = diagram;
    }

    public void setDiagram(BaseElement element) {
        diagram = (Diagram) element;
    }

    public Diagram getDiagram() {
        return diagram;
    }

    public Diagram getCurrentDiagram() {
        return getDiagram();
    }

    public PagePrinter getCanvas() {
        return canvas;
    }

    public DrawingContext getPaintContext() {
        return canvas.drawingContext;
    }

    /** A new diagram for the element; a plain view makes none. */
    public Diagram createDiagram(ModelElement model) {
        return null;
    }

    /** A new collaboration for the element's interactions, in the element's namespace. */
    public Classifier createCollaboration(ModelElement model) {
        DocumentModel doc = AppContext.projectManager.getCurrentProject().doc;
        UCollaborationImp collaboration = new UCollaborationImp();
        collaboration.setNameString(model.getNameString());
        doc.addElement(collaboration);
        Namespace ns = model instanceof Namespace ? (Namespace) model : model.getNamespace();
        if (ns != null) {
            new ModelElementEditor(doc).addElement(ns, collaboration);
        }
        if (model instanceof Classifier2) {
            DocumentModel.recordChange(model);
            ((Classifier2) model).addRepresentedClassifierInv(collaboration);
        }
        return collaboration;
    }
}
