package unnamed;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Tells the user of errors and asks for confirmations. A message given by its key is looked up
 * in the AppMessage bundle, then in UmlMessage; a text that is no key is shown as it is. Without
 * a display the messages go to the error stream.
 */
public class ErrorReporter {

    public static String errorTitle = "Error";
    public static String infoTitle = "Information";
    public static String errorType = "Error";
    public static Frame parentFrame = null;
    public static ErrorReporter instance = new ErrorReporter();

    private static final String MESSAGES = "JP.co.obnevio.caddies.jomt.resource.messages.";

    /** The locale of the messages: Japanese where the user's language is, else American English. */
    public static Locale getLocale() {
        // Only the language is compared: Japanese in any country gives Locale.JAPAN, and every
        // other language gives Locale.US.
        return Locale.getDefault().getLanguage().equals("ja") ? Locale.JAPAN : Locale.US;
    }

    /** The text of a message key, or the key itself. */
    public static String getMessage(String key) {
        // AppMessage is searched first, so its text wins when both bundles have the key.
        String[] families = {"AppMessage", "UmlMessage"};
        for (int i = 0; i < families.length; i++) {
            try {
                // A missing bundle and a missing key both throw MissingResourceException, so
                // either one moves on to the next family.
                return ResourceBundle.getBundle(MESSAGES + families[i], getLocale()).getString(key);
            } catch (MissingResourceException e) {
                // look in the next family
            }
        }
        // A key found in neither bundle is shown as it is, which lets plain text be passed as a
        // key.
        return key;
    }

    private static void show(Object parent, String title, String text, int type) {
        // Without a display, the message is written to the error stream as "title: text" and no
        // dialog opens.
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(title + ": " + text);
            return;
        }
        // A parent that is not a Frame is replaced by parentFrame, and a null parentFrame leaves
        // the dialog without an owner.
        JOptionPane.showMessageDialog(parent instanceof Frame ? (Frame) parent : parentFrame, text, title, type);
    }

    public static void showError(String title, String key) {
        show(parentFrame, title, getMessage(key), JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(Frame parent, String key) {
        show(parent, errorTitle, getMessage(key), JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(Throwable t) {
        // The stack trace is written before the dialog, which blocks until it is closed.
        report(t);
        // Shows the bugReport text with the exception's string on the next line.
        show(parentFrame, errorTitle, getMessage("bugReport") + "\n" + t, JOptionPane.ERROR_MESSAGE);
    }

    public static void showWarning(String title, String key) {
        show(parentFrame, title, getMessage(key), JOptionPane.WARNING_MESSAGE);
    }

    public static void showWarning(Frame parent, String key) {
        show(parent, infoTitle, getMessage(key), JOptionPane.WARNING_MESSAGE);
    }

    public static void showInfo(Frame parent, String key) {
        show(parent, infoTitle, getMessage(key), JOptionPane.INFORMATION_MESSAGE);
    }

    /** Yes 0, no 1, cancel 2; without a display the answer is no. */
    public static int askConfirm(String title, String key) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(title + ": " + getMessage(key));
            // Headless callers always get NO_OPTION, which is 1.
            return JOptionPane.NO_OPTION;
        }
        // Closing the dialog without choosing returns CLOSED_OPTION, which is -1.
        return JOptionPane.showConfirmDialog(parentFrame, getMessage(key), title, JOptionPane.YES_NO_CANCEL_OPTION);
    }

    /** Tells of an error of this kind by its message key. */
    public static void report(Object kind, String key) {
        // The kind is not used; only the key's message is shown.
        show(parentFrame, errorTitle, getMessage(key), JOptionPane.ERROR_MESSAGE);
    }

    /** Writes the exception to the log. */
    public static void report(Throwable t) {
        t.printStackTrace();
    }
}
