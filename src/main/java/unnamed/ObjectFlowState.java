/*
 * Declares an object flow state: a simple state with a synch flag, a classifier type and its
 * inverse, and a list of parameters.
 */
package unnamed;

import java.util.List;

public interface ObjectFlowState extends SimpleState {
    boolean isSynch();
    void setSynch(boolean synch);
    Classifier2 getType();
    void setType(Classifier2 type);
    List getParameters();
    void addParameter(Parameter2 parameter);
    void removeParameter(Parameter2 parameter);
    void removeAllParameters();
    Classifier2 getTypeInv();
    void setTypeInv(Classifier2 type);
}
