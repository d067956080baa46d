package unnamed;

/** What every project holds: its document. */
public class AppProjectData {

    /**
     * Nothing here assigns it, so it is null until set.
     */
    public Document doc;
}
