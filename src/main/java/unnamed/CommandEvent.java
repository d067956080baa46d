/*
 * Carries a command request as an action event: the name becomes the event's action command, and
 * the event holds either no command with a caller-chosen mode or a ready command with mode 1.
 */
package unnamed;

import java.awt.event.ActionEvent;

/** A user's action that asks for a command, by name or with the command itself. */
public class CommandEvent extends ActionEvent implements CommandRequest {

    private final Command command;
    private final int kind;

    public CommandEvent(Object source, int id, String name, int modifiers, int kind) {
        super(source, id, name, modifiers);
        this.command = null;
        this.kind = kind;
    }

    public CommandEvent(Object source, int id, String name, Command command, int modifiers) {
        super(source, id, name, modifiers);
        this.command = command;
        // A ready command always gets mode 1, whatever the caller passes.
        this.kind = 1;
    }

    public String getCommandName() {
        return getActionCommand();
    }

    public Command getCommand() {
        return command;
    }

    public int getMode() {
        return kind;
    }
}
