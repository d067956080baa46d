package unnamed;

import java.util.ResourceBundle;

/** The texts of the application's windows. */
public class Messages {

    public static ResourceBundle getBundle() {
        // The bundle follows the locale ErrorReporter gives at each call.
        return ResourceBundle.getBundle("JP.co.obnevio.caddies.jomt.resource.messages.AppMessage",
            ErrorReporter.getLocale());
    }
}
