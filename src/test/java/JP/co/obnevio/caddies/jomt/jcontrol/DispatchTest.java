/*
 * Fires EventAction by name. The text before % picks the command, here ProbeCommand for Probe, and
 * the rest becomes its argument. An unknown name runs nothing, so ran stays null.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;

import org.junit.jupiter.api.Test;

import unnamed.EventAction;

class DispatchTest {

    private static void fire(String name) {
        new EventAction(name).actionPerformed(new ActionEvent("menu", ActionEvent.ACTION_PERFORMED, name));
    }

    @Test
    void namedCommandRunsWithItsArgumentAndUnknownNamesDoNothing() {
        ProbeCommand.ran = null;
        fire("NoSuchThing%x");
        assertEquals(null, ProbeCommand.ran);
        fire("Probe%/tmp/a.jude");
        assertEquals("/tmp/a.jude", ProbeCommand.ran);
    }
}
