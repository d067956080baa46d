/*
 * Base class for callbacks that act on one JomtPresentation per call.
 */
package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;

public abstract class PresentationHandler {
    public abstract void handlePresentation(JomtPresentation presentation);
}
