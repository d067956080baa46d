/*
 * A model element holding the list of elements it annotates.
 */
package unnamed;

import java.util.List;

public interface Comment extends ModelElement {
    List getAnnotatedElements();
    void addAnnotatedElement(ModelElement element);
    void removeAnnotatedElement(ModelElement element);
}
