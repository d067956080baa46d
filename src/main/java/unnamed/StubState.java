/*
 * A Region that names its reference state with a UName.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;

public interface StubState extends Region {
    UName getReferenceState();
    void setReferenceState(UName name);
}
