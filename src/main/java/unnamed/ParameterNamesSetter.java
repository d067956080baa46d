/*
 * Sets a parameter's type once parsing is done. setNamesAndKind stores the name parts and the
 * array rank, and resolve looks the names up through the context, then turns the rank into a
 * multiplicity.
 */
package unnamed;

import java.util.List;

/** The type of a parameter or of a return value, resolved after the parse. */
public class ParameterNamesSetter extends PendingElement {

    private final ParameterElement parameter;
    private final Context context;
    private String[] names;
    private int dims;

    public ParameterNamesSetter(ParameterElement parameter, Context context) {
        this.parameter = parameter;
        this.context = context;
    }

    public void setNamesAndKind(String[] names, int dims) {
        this.names = names;
        this.dims = dims;
    }

    public void resolve(Document doc, List rootPackages) {
        // The parameter is recorded before its type changes; setMultiplicity records it again
        // before the multiplicity changes.
        DocumentModel.recordChange(parameter);
        parameter.setType(context.resolve(names, doc, rootPackages));
        ParameterAdder adder = new ParameterAdder(doc);
        adder.setElement(parameter);
        adder.setMultiplicity(dims);
    }

    public ModelElement getElement() {
        return parameter;
    }
}
