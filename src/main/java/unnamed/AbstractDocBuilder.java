package unnamed;

/** Base of the builders of javadoc data. */
public abstract class AbstractDocBuilder {

    /** Tells that a build ended without its data. */
    public static void reportFailure() {
        // Writes only to standard error. The caller must cope with the missing data.
        System.err.println("error: the javadoc data could not be built");
    }
}
