/*
 * A Region whose pseudostate kind can be read and set.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UPseudostateKind;

public interface Pseudostate extends Region {
    UPseudostateKind getKind();
    void setKind(UPseudostateKind kind);
}
