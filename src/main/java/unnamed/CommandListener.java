package unnamed;

import java.util.EventListener;

/** Runs the commands that users ask for. */
public interface CommandListener extends EventListener {

    void execute(CommandRequest request);

    /**
     * An event is itself a request, so it passes straight to execute.
     */
    default void commandPerformed(CommandEvent event) {
        execute(event);
    }
}
