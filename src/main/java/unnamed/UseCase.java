/*
 * A classifier that keeps a list of extension points, which callers add and remove.
 */
package unnamed;

import java.util.List;

public interface UseCase extends Classifier2 {
    List getExtensionPoints();
    void addExtensionPoint(ExtensionPoint point);
    void removeExtensionPoint(ExtensionPoint point);
}
