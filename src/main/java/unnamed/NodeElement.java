package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;

/** A node of the layout: a presentation with a place and a size. */
public class NodeElement extends PresentationHandler {

    public void handlePresentation(JomtPresentation presentation) {
    }
}
