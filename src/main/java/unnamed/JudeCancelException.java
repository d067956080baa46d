package unnamed;

/** Thrown when the user cancels a running import. */
public class JudeCancelException extends RuntimeException {

    /**
     * Unchecked, so it passes through callers that do not declare it.
     */
    public JudeCancelException() {
    }
}
