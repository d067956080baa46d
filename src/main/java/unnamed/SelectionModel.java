package unnamed;

/** The selection of a view, and the layer on which its feedback figures are drawn. */
public class SelectionModel {

    private final DiagramPanel canvas;

    public SelectionModel(DiagramPanel canvas) {
        this.canvas = canvas;
    }

    /**
     * Feedback figures are drawn on the canvas itself.
     */
    public FigureContainer getOverlayLayer() {
        return canvas;
    }

    public void clear() {
        canvas.resetAll();
    }
}
