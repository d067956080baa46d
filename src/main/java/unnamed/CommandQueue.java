package unnamed;

import java.util.LinkedList;

/** Commands asked for by name: "Name" is the class NameCommand of package jomt.jcontrol. */
public class CommandQueue {

    private final LinkedList queue = new LinkedList();

    public void enqueue(String name) {
        queue.add(name);
    }

    /** A new command of this name, or null if there is no such command. */
    public static Command createCommand(String name) {
        try {
            // Example: "Open" loads OpenCommand of that package, which needs an accessible
            // no-argument constructor.
            Class c = Class.forName("JP.co.obnevio.caddies.jomt.jcontrol." + name + "Command");
            return (Command) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
            return null;
        }
    }
}
