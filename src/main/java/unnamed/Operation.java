/*
 * Behavioral feature holding a parameter list that can be edited and compared by signature with
 * another operation.
 */
package unnamed;

import java.util.List;

public interface Operation extends BehavioralFeature{
    
    public List getParameters();

    public void addParameter(Parameter parameter);
    
    public void removeParameter(Parameter parameter);

    public boolean hasSameSignature(Operation operation);

}
