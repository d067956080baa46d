package unnamed;

import JP.co.obnevio.caddies.uml.util.ExObservable;

/** Makes the figures of elements redraw their names. */
public class NameRefresher {

    /** The elements that the stereotype extends show its new name. */
    public static void refresh(ExtensibleElement stereotype) {
        Object[] elements = stereotype.getExtendedElements().toArray();
        for (int i = 0; i < elements.length; i++) {
            DocumentModel.recordChange(elements[i]);
            ((ExObservable) elements[i]).setChanged();
        }
    }
}
