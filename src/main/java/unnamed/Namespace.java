package unnamed;

import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UName;
import java.util.List;

public interface Namespace extends ModelElement {
    /**
     * Owned elements that carry the given name; there may be several.
     */
    List getOwnedElements(UName name);
    List getOwnedElementOwnerships();
    List getAllOwnedElements();
    void addOwnedElementOwnership(NamespaceOwnership ownership);
    void removeOwnedElementOwnership(NamespaceOwnership ownership);
}
