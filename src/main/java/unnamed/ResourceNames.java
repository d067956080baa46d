package unnamed;

/** The names of the bundles that the program reads. */
public class ResourceNames {

    /** The settings bundle: diagram background and the defaults of the user's settings. */
    public static String getBundleName() {
        // The base name that ResourceBundle.getBundle takes, without any locale suffix.
        return "jude";
    }
}
