package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The resources that ship with the program, in the bundle "ProjectViewProp": the icons of the
 * project tree and the names of printing resources.
 */
public class ProjectResources {

    private static ProjectResources instance;

    private ResourceBundle bundle;

    private ProjectResources() {
        try {
            // A missing bundle is kept as null instead of thrown, so the program still starts,
            // just without these icons and names.
            bundle = ResourceBundle.getBundle("ProjectViewProp", ErrorReporter.getLocale());
        } catch (MissingResourceException e) {
            bundle = null;
        }
    }

    public static ProjectResources getInstance() {
        if (instance == null) {
            instance = new ProjectResources();
        }
        return instance;
    }

    /** The bundle, or null if it is missing. */
    public static ResourceBundle getBundle() {
        return getInstance().bundle;
    }

    /** The value of the key, or null. */
    public String getString(String key) {
        try {
            // With no bundle this throws NullPointerException, and with no such key
            // MissingResourceException; both are RuntimeExceptions, so either case gives null.
            return bundle.getString(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
