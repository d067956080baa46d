/*
 * A Feature with a Classifier2 type, a UMultiplicity and a UChangeableKind, each of which can be
 * read and set.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UChangeableKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;

public interface StructuralFeature extends Feature {
    Classifier2 getType();
    void setType(Classifier2 type);
    UMultiplicity getMultiplicity();
    void setMultiplicity(UMultiplicity multiplicity);
    UChangeableKind getChangeable();
    void setChangeable(UChangeableKind changeable);
}
