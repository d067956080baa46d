package unnamed;

/** A request to run a command: by its name ("Name%argument"), or a command made by code. */
public interface CommandRequest {

    String getCommandName();

    /** The command to run, or null to make it by name. */
    Command getCommand();

    /**
     * Requests made with a command give mode 1.
     */
    int getMode();
}
