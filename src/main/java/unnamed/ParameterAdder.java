package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.ModelParameters;
import JP.co.obnevio.caddies.uml.SimpleUML.IllegalParameterException;

import JP.co.obnevio.caddies.uml.Foundation.Core.UParameterImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;

/** The presenter of a parameter: adds it to an operation and edits the one added last. */
public class ParameterAdder extends ModelElementEditor {

    public ParameterAdder() {
    }

    public ParameterAdder(DocumentModel doc) {
        super(doc);
    }

    private ParameterElement parameter() {
        // The element must be a ParameterElement, or this cast throws.
        return (ParameterElement) element;
    }

    /** Adds an "in" parameter of this type. */
    public Parameter2 addParameter(Operation2 op, Classifier2 type) {
        ParameterElement p = new UParameterImp();
        p.setType(type);
        // The parameter joins the model before it is attached to the operation.
        model.addElement(p);
        // The operation is recorded before its parameter list changes.
        DocumentModel.recordChange(op);
        op.addParameter(p);
        // The back link is set too, so the operation and the parameter point at each other.
        p.setBehavioralFeature(op);
        // Set last, so setMultiplicity and setDirection then edit this parameter.
        setElement(p);
        return p;
    }

    public Parameter2 addParameter(Operation2 op, Classifier2 type, String name, UParameterDirectionKind kind) {
        Parameter2 p = addParameter(op, type);
        p.setNameString(name);
        p.setKind(kind);
        return p;
    }

    /** A new parameter of the operation b0, of the type t2 and the direction d4. */
    public ModelElement createParameter(ModelParameters parameters) throws IllegalParameterException {
        // A missing or wrong b0 or t2 fails here, before anything is created.
        if (!(parameters.get("b0") instanceof Operation2) || !(parameters.get("t2") instanceof TypeReference)) {
            throw new IllegalParameterException("b0");
        }
        Operation2 op = (Operation2) parameters.get("b0");
        TypeReference type = (TypeReference) parameters.get("t2");
        // If d4 is missing or not a direction kind, IN is used.
        UParameterDirectionKind kind = parameters.get("d4") instanceof UParameterDirectionKind
            ? (UParameterDirectionKind) parameters.get("d4") : UParameterDirectionKind.IN;
        Parameter2 p = addParameter(op, type.getClassifier(), op.getNameString(), kind);
        // The element is now the new parameter, because addParameter set it.
        setMultiplicity(type.getDimension());
        return p;
    }

    public void removeParameter(Operation op, Parameter p) {
        // Both sides are recorded before the link between them is cut.
        DocumentModel.recordChange(op);
        DocumentModel.recordChange(p);
        op.removeParameter(p);
        p.setBehavioralFeature(null);
        // Removed from the model only after it has left the operation.
        model.removeElement(p);
    }

    /** Removes the parameter from its operation and the document. */
    public void delete() {
        Parameter p = (Parameter) element;
        // A parameter that belongs to no operation falls back to the plain delete.
        if (p.getBehavioralFeature() != null) {
            removeParameter(p.getBehavioralFeature(), p);
        } else {
            super.delete();
        }
    }

    /** Sets the name (n0), direction (d4) and type (t2) of the parameter added last. */
    public void applyParameters(java.util.Hashtable values) {
        setProperties(values);
        // The direction changes only when d4 holds a direction kind; otherwise the kind stays as
        // it is.
        if (values.get("d4") instanceof UParameterDirectionKind) {
            setDirection((UParameterDirectionKind) values.get("d4"));
        }
    }

    public void setDirection(UParameterDirectionKind kind) {
        DocumentModel.recordChange(element);
        parameter().setKind(kind);
    }

    /** The array rank of the parameter's type. */
    public void setMultiplicity(int rank) {
        DocumentModel.recordChange(element);
        // Example: for a String[][] parameter the rank is 2.
        parameter().setMultiplicity(UMultiplicity.ofRank(rank));
    }

    public void setDescription(String text) {
        setComment(text);
    }
}
