package unnamed;

/** Messages of the javadoc data builders, written to the error stream. */
public class MessageLog {

    public static void error(String key, String arg) {
        // The key is looked up through ErrorReporter; arg follows after one space.
        System.err.println("error: " + ErrorReporter.getMessage(key) + " " + arg);
    }

    public static void warn(String msg) {
        System.err.println("warning: " + msg);
    }
}
