package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicityRange;

import java.util.List;

/** The type of an attribute, resolved after the parse. */
public abstract class AttributeInit extends PendingElement {

    private final Attribute attribute;
    private final Context context;

    public AttributeInit(Attribute attribute, Context context) {
        this.attribute = attribute;
        this.context = context;
    }

    public abstract void apply(Document doc, List rootPackages);

    /**
     * How the type is found is left wholly to the subclass's apply.
     */
    public void resolve(Document doc, List rootPackages) {
        apply(doc, rootPackages);
    }

    /** Sets the attribute's type and one array level of its multiplicity per dimension. */
    protected void applyNames(Document doc, List rootPackages, String[] names, int dims) {
        // A new builder each time, with the attribute as its element.
        AttributeBuilder builder = new AttributeBuilder(doc, attribute);
        builder.setType(context.resolve(names, doc, rootPackages));
        // Each call adds one array level, so dims 2 (as for String[][]) raises the rank by two.
        for (int i = 0; i < dims; i++) {
            builder.setMultiplicity(UMultiplicityRange.UNDEFINED);
        }
    }

    public ModelElement getElement() {
        return attribute;
    }
}
