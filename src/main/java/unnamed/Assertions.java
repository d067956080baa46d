package unnamed;

/** Checks and a trace for developers; a failed check is logged and the caller goes on. */
public class Assertions {

    /**
     * Read once, when the class loads. Boolean.getBoolean is true only when caddies.debug is set
     * to "true", in any letter case.
     */
    public static boolean enabled = Boolean.getBoolean("caddies.debug");

    public static void fail() {
        // Prints a stack trace and returns. It never throws, so the caller goes on.
        new IllegalStateException("assertion failed").printStackTrace();
    }

    public static void log(String message) {
        if (enabled) {
            System.err.println(message);
        }
    }

    public static void debug(String message) {
        log(message);
    }
}
