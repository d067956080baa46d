/*
 * A model element with an owning classifier, an owner scope and a visibility, each with a getter
 * and a setter.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UScopeKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

public interface Feature extends ModelElement {
    Classifier2 getOwner();
    void setOwner(Classifier2 owner);
    UScopeKind getOwnerScope();
    void setOwnerScope(UScopeKind scope);
    UVisibilityKind getVisibility();
    void setVisibility(UVisibilityKind visibility);
}
