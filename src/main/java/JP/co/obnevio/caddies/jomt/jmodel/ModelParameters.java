package JP.co.obnevio.caddies.jomt.jmodel;

import java.util.HashMap;

import unnamed.ModelElement;

/**
 * Values of the property view for one element, by key (n0 name, d0 definition, v1 visibility, ...),
 * with what is to be done: 0 create (no element yet), 1 update, 2 remove.
 */
public class ModelParameters extends HashMap {

    /**
     * The values sit in the map itself; these three fields are not entries and are fixed at
     * construction.
     */
    private final ModelElement model;
    private final int actionType;
    private final Class classType;

    public ModelParameters(ModelElement model, int actionType, Class classType) {
        this.model = model;
        this.actionType = actionType;
        this.classType = classType;
    }

    public ModelElement getModel() {
        return model;
    }

    public int getActionType() {
        return actionType;
    }

    public Class getClassType() {
        return classType;
    }
}
