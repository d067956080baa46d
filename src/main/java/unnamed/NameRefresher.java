package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;
import JP.co.obnevio.caddies.uml.util.ExObservable;

import java.util.ArrayList;
import java.util.List;

/** Makes the figures of elements redraw their names. */
public class NameRefresher {

    /** The model elements of the presentations, each once, in order. */
    public static List toList(UPresentation[] presentations) {
        List list = new ArrayList();
        for (int i = 0; i < presentations.length; i++) {
            Object model = presentations[i].getModel();
            // Presentations without a model are skipped; each element keeps the place where it
            // first appears.
            if (model != null && !list.contains(model)) {
                list.add(model);
            }
        }
        return list;
    }

    public static Object[] toArray(List list) {
        return list.toArray();
    }

    /** The elements that the stereotype extends show its new name. */
    public static void refresh(ExtensibleElement stereotype) {
        Object[] elements = stereotype.getExtendedElements().toArray();
        for (int i = 0; i < elements.length; i++) {
            // Each element is recorded before it is marked changed; every extended element must be
            // an ExObservable or the cast fails.
            DocumentModel.recordChange(elements[i]);
            ((ExObservable) elements[i]).setChanged();
        }
    }
}
