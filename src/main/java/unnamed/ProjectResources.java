package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The settings that ship with the program, in the bundle "jude". */
public class ProjectResources {

    private final ResourceBundle bundle = ResourceBundle.getBundle("jude", ErrorReporter.getLocale());

    public ResourceBundle getBundle() {
        return bundle;
    }

    /** The value of the key, or null. */
    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
