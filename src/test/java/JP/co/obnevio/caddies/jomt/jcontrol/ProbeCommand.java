package JP.co.obnevio.caddies.jomt.jcontrol;

import unnamed.Command;

/** A command of this package, found by its name "Probe"; it keeps the argument it ran with. */
public class ProbeCommand extends Command {

    /**
     * Static, so a test can read it after running the command by name.
     */
    static String ran;

    public void execute() {
        ran = getArgument();
    }
}
