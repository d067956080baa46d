package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * A controller for a diagram panel that interacts with a {@link Project}.
 * 
 */
public class DiagramController extends PanelController {

    /**
     * The project.
     */
    private Project project;

    /**
     * The presentation model.
     */
    private DiagramView presentationModel;

    /**
     * Listener for changes in the current diagram.
     */
    private PropertyChangeListener propertyListener = new PropertyChangeListener() {
        // Recomputes the overlay from the current diagram's viewport between two canvas refreshes,
        // then repaints the whole view.
        public void propertyChange(final PropertyChangeEvent evt) {
            presentationModel.getCanvas().refresh();
            updateOverlayBounds();
            presentationModel.getCanvas().refresh();
            presentationModel.repaint();
        }
    };

    /**
     * Whether this controller is active or not.
     */
    private boolean active = false;

    /**
     * The current diagram.
     */
    private EditorPane currentDiagram = null;

    /**
     * The overlay.
     */
    private NodePresentation overlay = null;

    /**
     * Instantiates a new diagram controller.
     * 
     * @param proj
     *            The current project this controller is bound to
     */
    public DiagramController(Project proj) {
        presentationModel = new DiagramView();
        setContent(presentationModel);

        this.project = proj;
    }

    public DiagramPanel getCanvas() {
        return presentationModel.getCanvas();
    }

    public Viewport getViewport() {
        return presentationModel.getViewport();
    }

    public SelectionModel getSelectionModel() {
        return presentationModel.getSelectionModel();
    }

    public EditorPane getCurrentDiagram() {
        return currentDiagram;
    }

    public NodePresentation getOverlay() {
        return overlay;
    }

    /**
     * Disposes this controller.
     */
    public void dispose() {
        // The listener is removed so the old diagram no longer calls back into this controller
        // after disposal.
        presentationModel.clearCanvas();
        presentationModel.clearSelection();
        presentationModel.detachFrom(project.doc);
        if (currentDiagram != null) {
            currentDiagram.removeDiagramListener(propertyListener);
            currentDiagram = null;
        }
    }

    /**
     * Resets the view position.
     */
    public void resetView() {
        presentationModel.resetView();
    }

    /**
     * Sets the current diagram. If this controller is not active, nothing
     * happens.
     * 
     * @param diagram
     *            The new diagram to set
     */
    public void setCurrentDiagram(final EditorPane diagram) {

        // do nothing if diagram is null or current or not active
        if ((diagram == null) || (diagram == currentDiagram) || !active) {
            // An inactive controller ignores the request entirely, so a diagram passed before
            // setActive(true) must be set again afterwards.
            return;
        }

        if (currentDiagram != null) {
            // The overlay was sized from the old diagram's viewport, so it leaves the overlay
            // layer before a new one is created below.
            removeOverlay();
            // remove property listener from current diagram
            currentDiagram.removeDiagramListener(propertyListener);
        }

        // unbind from old diagram
        presentationModel.detachFrom(project.doc);

        // assign current and old diagram
        currentDiagram = diagram;
        Diagram svgDiagram = currentDiagram.getDiagram();

        // initialize canvas
        presentationModel.setDiagram(svgDiagram);

        // bind to new model
        presentationModel.attachTo(project.doc);

        // add property listener to new diagram
        currentDiagram.addDiagramListener(propertyListener);

        // create the overlay
        createOverlay();

        // add the overlay to the canvas
        presentationModel.getSelectionModel().getOverlayLayer().addFigure(overlay);

        // reset view
        resetView();
    }

    /**
     * Creates the overlay.
     */
    private void createOverlay() {
        // A new overlay is made on every diagram switch. Its bounds are read from currentDiagram,
        // so this must run after currentDiagram is assigned.
        overlay = new NodePresentation();
        updateOverlayBounds();
        overlay.setLineStyle(4);
        overlay.setLineWidth(3);
    }

    private void removeOverlay() {
        presentationModel.getSelectionModel().getOverlayLayer().removeFigure(overlay);
    }

    /**
     * Clears this controller and removes references.
     */
    public void destroy() {
        // Deactivating first makes later setCurrentDiagram calls return early. The fields are
        // nulled last, so other methods called after destroy throw NullPointerException.
        super.destroy();
        setActive(false);

        detachListeners();
        detachActions();
        detachContent();
        if (currentDiagram != null) {
            currentDiagram.removeDiagramListener(propertyListener);
        }

        project = null;
        presentationModel = null;
        propertyListener = null;
        currentDiagram = null;
    }

    /**
     * Updates this controller's UI.
     */
    public void updateUI() {
        SwingUtilities.updateComponentTreeUI(getContent());
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean value) {
        active = value;
    }

    /**
     * Updates the overlay's position and size
     */
    private void updateOverlayBounds() {
        // Needs currentDiagram and overlay to be set. Example: view (100, 50), view size 200x100,
        // panel 800x600 and scale 2 give an origin of (0, 0) and a size of 400x300. A scale of 0
        // gives infinite or NaN bounds.
        DiagramPanel panel = currentDiagram.getCanvas();
        Viewport vp = currentDiagram.getViewport();
        double x = vp.getViewX();
        double y = vp.getViewY();
        double w = vp.getViewWidth();
        double h = vp.getViewHeight();
        double vpw = panel.getWidth();
        double vph = panel.getHeight();
        double z = vp.getScale();
        // update position and size
        overlay.setBounds(x - (w / z), y - (h / z), vpw / z, vph / z);
    }

    /**
     * Static access to the private view and to the overlay update, for code outside this class.
     */
    public static DiagramView getPresentationModel(DiagramController x0) {
        return x0.presentationModel;
    }

    public static void refreshOverlayBounds(DiagramController x0) {
        x0.updateOverlayBounds();
    }
}
