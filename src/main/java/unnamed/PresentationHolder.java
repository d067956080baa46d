package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

/** What holds a presentation of a diagram. */
public interface PresentationHolder {

    /**
     * Returns the one presentation this holder holds, typed as the UML core UPresentation.
     */
    UPresentation getPresentation();
}
