package unnamed;

/**
 * The presenter of a realization: a class that implements an interface is its subtype, as the
 * javadoc data of the model (UmlRootDocBuilder) reads it.
 */
public class RealizationBuilder extends AssociationBuilder {

    public RealizationBuilder(DocumentModel doc) {
        super(doc);
    }

    public Association2 connect(ModelElement iface, ModelElement implementor) {
        // The casts pick the Element overload. The interface is passed first and the implementor
        // second.
        return connect((Element) iface, (Element) implementor);
    }
}
