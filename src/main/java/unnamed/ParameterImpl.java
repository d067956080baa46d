/*
 * A doclet parameter that keeps its type and name in public fields and returns them unchanged.
 */
package unnamed;

import com.sun.javadoc.Parameter;
import com.sun.javadoc.Type;

/** Impl of Parameter. */
public class ParameterImpl implements Parameter {

    public Type type;
    public String name;

    public ParameterImpl(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public String name() {
        return name;
    }

    public Type type() {
        return type;
    }
}
