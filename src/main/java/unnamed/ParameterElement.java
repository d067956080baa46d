/*
 * A model parameter that also carries a multiplicity, which can be read and set.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;

public interface ParameterElement extends Parameter {
    UMultiplicity getMultiplicity();
    void setMultiplicity(UMultiplicity multiplicity);
}
