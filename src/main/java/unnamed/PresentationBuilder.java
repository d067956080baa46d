/*
 * Turns a classifier's parsed extends and implements names into relations once parsing is done.
 * Each superclass name held by the context is resolved and joined with AssociationBuilder, and
 * each interface name with RealizationBuilder, always with the resolved type first and the class
 * second.
 */
package unnamed;

import java.util.List;

/** The extends and implements lists of a class or interface, made relations after the parse. */
public class PresentationBuilder extends PendingElement {

    private final Classifier2 cls;
    private final Context context;

    public PresentationBuilder(Classifier2 cls, Context context) {
        this.cls = cls;
        this.context = context;
    }

    public void resolve(Document doc, List rootPackages) {
        for (int i = 0; i < context.superclasses.size(); i++) {
            Classifier2 sup = context.resolve((String[]) context.superclasses.get(i), doc, rootPackages);
            new AssociationBuilder(doc).connect(sup, cls);
        }
        for (int i = 0; i < context.interfaces.size(); i++) {
            Classifier2 iface = context.resolve((String[]) context.interfaces.get(i), doc, rootPackages);
            new RealizationBuilder(doc).connect(iface, cls);
        }
    }

    public ModelElement getElement() {
        return cls;
    }
}
