package JP.co.obnevio.caddies.jomt.jcontrol;

import java.awt.event.MouseAdapter;

import unnamed.CommandDispatcher;
import unnamed.CommandEvent;

/** A mode of a view: it turns the user's mouse actions into commands. */
public abstract class JomtMode extends MouseAdapter {

    protected void dispatch(CommandEvent event) {
        // Every command goes through the one shared dispatcher.
        CommandDispatcher.getInstance().execute(event);
    }
}
