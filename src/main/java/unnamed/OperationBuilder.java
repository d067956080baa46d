/*
 * Creates an operation inside a classifier and then edits the operation it holds as its element:
 * its flags, concurrency and parameters. Each setter calls DocumentModel.recordChange on the
 * element before changing it. Parameters are removed one at a time through a new ParameterAdder,
 * which takes each one out of the operation and out of the document. Every method except the
 * constructors and createOperation casts the element to Operation2, so an element must be set
 * first.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.Core.UOperationImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;

import java.util.ArrayList;
import java.util.List;

/** The presenter of an operation: creates it in its classifier and edits it. */
public class OperationBuilder extends ModelElementEditor {

    public OperationBuilder() {
    }

    public OperationBuilder(DocumentModel doc) {
        super(doc);
    }

    public OperationBuilder(DocumentModel doc, Operation2 op) {
        super(doc);
        setElement(op);
    }

    private Operation2 operation() {
        return (Operation2) element;
    }

    /**
     * The operation is added to the document and placed under the owner, then linked both ways: as
     * a behavioral feature of the owner, and with the owner as its owner. The owner is recorded
     * before addBehavioralFeature changes it, and afterwards this builder edits the new operation.
     */
    public Operation2 createOperation(Classifier2 owner, String name) {
        Operation2 op = new UOperationImp();
        op.setNameString(name);
        model.addElement(op);
        addElement(owner, op);
        DocumentModel.recordChange(owner);
        owner.addBehavioralFeature(op);
        op.setOwner(owner);
        setElement(op);
        return op;
    }

    public boolean isAbstract() {
        return operation().isAbstract();
    }

    /**
     * Final is stored as the UML leaf flag.
     */
    public boolean isFinal() {
        return operation().isLeaf();
    }

    public UScopeKind getOwnerScope() {
        return operation().getOwnerScope();
    }

    /** The return parameters of the operation. */
    public List getReturnParameters() {
        // A parameter counts as a return only when its kind equals RETURN; an operation with none
        // gives an empty list.
        List list = new ArrayList();
        for (int i = 0; i < operation().getParameters().size(); i++) {
            Parameter2 p = (Parameter2) operation().getParameters().get(i);
            if (UParameterDirectionKind.RETURN.equals(p.getKind())) {
                list.add(p);
            }
        }
        return list;
    }

    /** Sets the values of the table: see NamedElementBuilder.getProperties. */
    public void apply(java.util.Hashtable values) {
        setProperties(values);
    }

    public void removeReturnParameter() {
        removeParameters(true);
    }

    /** Removes the parameters that are not the return. */
    public void removeParameters() {
        removeParameters(false);
    }

    /**
     * The parameters are copied to an array first because each removal shrinks the operation's own
     * list while the loop runs. With returns true only the RETURN parameters go; with false every
     * other kind goes.
     */
    private void removeParameters(boolean returns) {
        Object[] params = operation().getParameters().toArray();
        for (int i = 0; i < params.length; i++) {
            if (UParameterDirectionKind.RETURN.equals(((Parameter2) params[i]).getKind()) == returns) {
                new ParameterAdder(model).removeParameter(operation(), (Parameter) params[i]);
            }
        }
    }

    public void setConcurrency(UCallConcurrencyKind kind) {
        DocumentModel.recordChange(element);
        operation().setConcurrency(kind);
    }

    public void setAbstract(boolean value) {
        DocumentModel.recordChange(element);
        operation().setAbstract(value);
    }

    /** Deletes the parameters, the return parameter included. */
    public void delete() {
        // Each parameter, the return included, leaves the operation and the document before the
        // inherited delete runs.
        Object[] params = operation().getParameters().toArray();
        for (int i = 0; i < params.length; i++) {
            new ParameterAdder(model).removeParameter(operation(), (Parameter) params[i]);
        }
        super.delete();
    }
}
