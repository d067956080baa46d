package unnamed;

import JP.co.obnevio.caddies.uml.util.ExObservable;

import java.util.List;

/** The presenter of an object diagram. */
public class ObjectPresentation2 extends DiagramPresentation {

    /** The presentations of the diagram draw again. */
    public void updateDecoration() {
        // Every entry is cast to ExObservable, so the diagram must hold only such presentations.
        List presentations = ((Diagram) element).getPresentations();
        for (int i = 0; i < presentations.size(); i++) {
            // Each presentation is recorded before it is marked changed.
            DocumentModel.recordChange(presentations.get(i));
            ((ExObservable) presentations.get(i)).setChanged();
        }
    }
}
