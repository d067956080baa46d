package unnamed;

/** The error reporter under the name some commands use. */
public class Logger extends ErrorReporter {

    public static void logException(Throwable t) {
        report(t);
    }
}
