package unnamed;

/** Options of the automatic layout. */
public class LayoutDefaults {

    /** How far the layout keeps elements from the diagram's corner. */
    public static double offsetX = 5.0;
    /**
     * Static: setOffset changes them for every layout at once.
     */
    public static double offsetY = 5.0;

    /**
     * Unlike the offsets, this is kept for each instance.
     */
    private boolean autoFit = true;

    public static void setOffset(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public boolean isAutoFit() {
        return autoFit;
    }
}
