/*
 * Keeps one DiagramModel figure on a PagePrinter canvas and replaces it whenever a diagram is
 * shown: show clears the old figure, builds a new DiagramModel from the view info and refreshes
 * the canvas. The view listens to one document at a time; on each change it refreshes the model
 * and posts the canvas repaint to the Swing event thread. The transform is shared with the
 * canvas's drawing context, and resetView rescales it to fit the diagram.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.model.EntityStoreEvent;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;
import JP.co.obnevio.caddies.uml.Foundation.Core.UCollaborationImp;

import java.awt.BorderLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

/**
 * A view of a diagram: its canvas draws the figures of the diagram's presentations, and they
 * follow the committed changes of the document it is attached to.
 */
public class DiagramView extends JPanel implements EntityStoreListener {

    protected ViewManager manager;
    protected Diagram diagram = null;
    protected final PagePrinter canvas = new PagePrinter();
    protected ViewTransform transform = new ViewTransform();
    protected DiagramModel diagramModel;
    private final SelectionModel selection = new SelectionModel(canvas);
    private DocumentModel document;

    public DiagramView() {
        // The no-argument view uses the application's dialogs as its ViewManager.
        this(AppContext.dialogs);
    }

    public DiagramView(ViewManager manager) {
        super(new BorderLayout());
        this.manager = manager;
        add(canvas, BorderLayout.CENTER);
        // The canvas draws through this transform until show replaces it with the transform of the
        // info.
        canvas.drawingContext.setViewport(transform);
    }

    public DiagramView(ViewManager manager, Diagram diagram) {
        this(manager);
        this.diagram = diagram;
    }

    public void setDiagram(BaseElement element) {
        diagram = (Diagram) element;
        // A null element empties the canvas; any other element must be a Diagram, or the cast
        // throws ClassCastException.
        if (diagram == null) {
            clearCanvas();
        } else {
            // The new view info wraps the current transform, so the scale and offsets carry over
            // to the new diagram.
            show(new DiagramViewInfo(diagram, transform));
        }
    }

    /** Draws the diagram of the info with its transform. */
    protected void show(DiagramViewInfo info) {
        diagram = info.getDiagram();
        transform = info.getTransform();
        // The drawing context is pointed at the new transform before the new figure is added, so
        // the figure is drawn with the info's scale.
        canvas.drawingContext.setViewport(transform);
        // Clearing first keeps at most one DiagramModel on the canvas.
        clearCanvas();
        diagramModel = new DiagramModel(info);
        canvas.addFigure(diagramModel);
        canvas.refresh();
        canvas.repaint();
    }

    public void clearCanvas() {
        if (diagramModel != null) {
            canvas.removeFigure(diagramModel);
            diagramModel = null;
        }
        canvas.refresh();
    }

    public void clearSelection() {
        canvas.resetAll();
        canvas.refresh();
        canvas.repaint();
    }

    public Viewport getViewport() {
        return transform;
    }

    public SelectionModel getSelectionModel() {
        return selection;
    }

    /** The figures follow the committed changes of the document. */
    public void attachTo(DocumentModel doc) {
        // The current document is detached first, so at most one document notifies this view.
        detachFrom(document);
        document = doc;
        doc.addListener(this);
    }

    public void detachFrom(DocumentModel doc) {
        // A null document is accepted, as when nothing was attached yet.
        if (doc != null) {
            doc.removeListener(this);
        }
        document = null;
    }

    public void entityStoreChanged(EntityStoreEvent event) {
        // Changes that arrive before any diagram is shown are ignored; the model refresh runs on
        // the notifying thread, while the canvas refresh and repaint go to the event thread.
        if (diagramModel != null) {
            diagramModel.refresh();
            javax.swing.SwingUtilities.invokeLater(() -> {
                canvas.refresh();
                canvas.repaint();
            });
        }
    }

    /** Shows the whole diagram, no larger than its own size. */
    public void resetView() {
        if (diagram == null) {
            return;
        }
        // The scale fits the diagram's far corner, measured from the origin, into the canvas and
        // never exceeds 1; a floor of 1 on each extent avoids dividing by zero. A 400 by 300
        // canvas and bounds reaching 800 by 300 give min(0.5, 1.0), so 0.5.
        Rectangle2D bounds = PresentationBounds.boundsOf(null, diagram.getPresentations());
        double scale = Math.min(1.0, Math.min(canvas.getWidth() / Math.max(bounds.getMaxX(), 1),
            canvas.getHeight() / Math.max(bounds.getMaxY(), 1)));
        // A scale of zero, as on a canvas that is not laid out yet and has width 0, falls back to
        // 1.
        transform.setScale(scale > 0 ? scale : 1.0);
        transform.setTranslate(0, 0);
        transform.setOrigin(0, 0);
        canvas.refresh();
        canvas.repaint();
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
        // The collaboration goes into the current project's document, which need not be the
        // document this view is attached to.
        DocumentModel doc = AppContext.projectManager.getCurrentProject().doc;
        UCollaborationImp collaboration = new UCollaborationImp();
        collaboration.setNameString(model.getNameString());
        doc.addElement(collaboration);
        // A model that is itself a namespace owns the collaboration; any other model places it in
        // its own namespace, and a model with no namespace leaves it unowned.
        Namespace ns = model instanceof Namespace ? (Namespace) model : model.getNamespace();
        if (ns != null) {
            new ModelElementEditor(doc).addElement(ns, collaboration);
        }
        if (model instanceof Classifier2) {
            // The classifier is recorded before the link is added to it.
            DocumentModel.recordChange(model);
            ((Classifier2) model).addRepresentedClassifierInv(collaboration);
        }
        return collaboration;
    }
}
