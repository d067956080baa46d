/*
 * A partition of an activity graph: the model elements it contains, which can be added, removed
 * and checked, and the graph that owns it.
 */
package unnamed;

import java.util.List;

public interface Partition extends ModelElement {
    void addContent(ModelElement element);
    void removeContent(ModelElement element);
    void removeAllContents();
    List getContents();
    boolean containsContent(ModelElement element);
    PartitionOwner getActivityGraph();
    void setActivityGraph(PartitionOwner graph);
}
