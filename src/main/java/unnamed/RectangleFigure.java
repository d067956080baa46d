package unnamed;

/** A rectangle, such as the diamond of an aggregation end (turned by its transform). */
public class RectangleFigure extends RectFigure {

    /**
     * The same bounds as any RectFigure: the corner x, y, then the width and height.
     */
    public RectangleFigure(double x, double y, double w, double h) {
        super(x, y, w, h);
    }
}
