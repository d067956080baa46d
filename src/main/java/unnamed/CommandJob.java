package unnamed;

/** One run of a command, at once on the caller's thread. */
public class CommandJob implements Runnable {

    private final Command command;
    private CommandRequest request;
    private int mode;

    public CommandJob(Command command) {
        this.command = command;
    }

    public void setRequest(CommandRequest request) {
        this.request = request;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Runs the command; a transaction that a failing command leaves open is aborted. */
    public void run() {
        // Only RuntimeException is handled; an Error still reaches the calling thread.
        try {
            command.execute();
        } catch (RuntimeException e) {
            // The open transaction is aborted before the error is shown.
            DocumentModel.abortOpenTransaction();
            ErrorReporter.showError(e);
        }
    }
}
