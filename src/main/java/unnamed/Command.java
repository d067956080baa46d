package unnamed;

import java.awt.Point;

/**
 * A command of the application. CommandDispatcher makes it by name, hands it the argument after
 * "%" and the last popup point, and runs it.
 */
public abstract class Command implements CommandRequest {

    /**
     * Both stay null until the dispatcher sets them. A command run without "%" may keep a null
     * argument.
     */
    private String argument = null;
    private Point location = null;

    public abstract void execute();

    public void setArgument(String argument) {
        this.argument = argument;
    }

    public String getArgument() {
        return argument;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Point getLocation() {
        return location;
    }

    /** Runs another command at once, as part of this one. */
    protected void runSubCommand(Command command) {
        // Goes through the dispatcher rather than calling execute directly.
        CommandDispatcher.getInstance().execute(command);
    }

    /** Runs the command of this name ("Name%argument") at once. */
    protected void runCommand(String name) {
        CommandDispatcher.getInstance().execute(new CommandEvent(this, 0, name, 0, 1));
    }

    public String getCommandName() {
        String name = getClass().getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        // Drops the package and a trailing "Command": OpenFileCommand gives "OpenFile". A nested
        // class keeps its outer name, so "Outer$InnerCommand" gives "Outer$Inner".
        return name.endsWith("Command") ? name.substring(0, name.length() - 7) : name;
    }

    public Command getCommand() {
        return this;
    }

    public int getMode() {
        return 1;
    }
}
