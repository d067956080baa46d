/*
 * Models an operation: an ordered parameter list, a call-concurrency kind that defaults to
 * sequential, and abstract and leaf flags, each mutator marking the element changed.
 * hasSameSignature compares this operation with another by name and then by each parameter's type
 * and direction in order. The undo snapshot adds these values after the feature state, and
 * restoreState sets them before calling up.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UCallConcurrencyKind;
import unnamed.CollectionUtil;
import unnamed.Operation;
import unnamed.Parameter;
import unnamed.Parameter2;
import unnamed.Operation2;

/**
 *  操作の実装クラス
 */
public class UOperationImp extends UFeatureImp implements Operation2 {

    public static final long serialVersionUID = 7419316655290410637L;

    /**
     * Order matters: hasSameSignature compares parameters by position, return parameter included.
     */
    protected Vector parameters = new Vector();

    public List getParameters() {
        return parameters;
    }

    public void addParameter(Parameter value) {
        parameters.add(value);
        setChanged();
    }

    public void removeParameter(Parameter value) {
        parameters.remove(value);
        setChanged();
    }

    protected UCallConcurrencyKind concurrency = UCallConcurrencyKind.SEQUENTIAL;

    public UCallConcurrencyKind getConcurrency() {
        return concurrency;
    }

    public void setConcurrency(UCallConcurrencyKind value) {
        concurrency = value;
        setChanged();
    }

    protected boolean abstractFlag = false;

    public boolean isAbstract() {
        return abstractFlag;
    }

    public void setAbstract(boolean value) {
        abstractFlag = value;
        setChanged();
    }

    protected boolean leaf = false;

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean value) {
        leaf = value;
        setChanged();
    }

    /** The same name and the same parameter types in the same order, return included. */
    public boolean hasSameSignature(Operation operation) {
        List other = operation.getParameters();
        // Different names or parameter counts end the check early; f(in int) against f(in int,
        // return void) fails here on size.
        if (!getNameString().equals(operation.getNameString()) || other.size() != parameters.size()) {
            return false;
        }
        for (int i = 0; i < parameters.size(); i++) {
            // Both lists must hold Parameter2 objects, which expose type and kind.
            Parameter2 p = (Parameter2) parameters.get(i);
            Parameter2 q = (Parameter2) other.get(i);
            // Types are compared by object identity, so two separate classifier objects never
            // match, even with the same name; kinds are compared with equals, which in the
            // enumeration classes depends only on the int value.
            if (p.getType() != q.getType() || !p.getKind().equals(q.getKind())) {
                return false;
            }
        }
        return true;
    }

    public String getSearchableTypeString() {
        return "Operation";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("op_parameters", parameters.clone());
        table.put("op_concurrency", concurrency == null ? (Object) Boolean.FALSE : concurrency);
        // The flags are boxed so the Hashtable can store them.
        table.put("op_abstractFlag", Boolean.valueOf(abstractFlag));
        table.put("op_leaf", Boolean.valueOf(leaf));
    }

    public void restoreState(Hashtable table) {
        parameters = restoreVector(table, "op_parameters", parameters);
        if (table.get("op_concurrency") != null) {
            // Boolean.FALSE for a stored null concurrency fails the instanceof test and restores
            // null.
            concurrency = table.get("op_concurrency") instanceof UCallConcurrencyKind ? (UCallConcurrencyKind) table.get("op_concurrency") : null;
        }
        if (table.get("op_abstractFlag") != null) {
            // An absent key keeps the current flag.
            abstractFlag = ((Boolean) table.get("op_abstractFlag")).booleanValue();
        }
        if (table.get("op_leaf") != null) {
            leaf = ((Boolean) table.get("op_leaf")).booleanValue();
        }
        super.restoreState(table);
    }

    public Object clone() {
        UOperationImp copy = (UOperationImp) super.clone();
        copy.parameters = CollectionUtil.copy(parameters);
        return copy;
    }
}
