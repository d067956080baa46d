package unnamed;

/** Options of the automatic layout. */
public class LayoutDefaults {

    private boolean autoFit = true;

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public boolean isAutoFit() {
        return autoFit;
    }
}
