package JP.co.obnevio.caddies.jomt.jmodel;

import unnamed.DocumentModel;
import unnamed.Partition;
import unnamed.PartitionOwner;

/**
 * スイムレーンのプレゼンテーション: shows a partition of an activity graph.
 */
public class SwimlanePresentation extends RectPresentation {

    public static final long serialVersionUID = -4525117637346463931L;

    /** Before it leaves its diagram, its partition leaves the activity graph. */
    public void preRemove() {
        // A model that is not a Partition, or a partition with no activity graph, is left
        // untouched.
        if (model instanceof Partition) {
            Partition partition = (Partition) model;
            PartitionOwner graph = partition.getActivityGraph();
            if (graph != null) {
                // Both objects go to recordChange before either is modified. Then the graph drops
                // the partition, and the partition's back-reference is cleared.
                DocumentModel.recordChange(graph);
                DocumentModel.recordChange(partition);
                graph.removePartition(partition);
                partition.setActivityGraph(null);
            }
        }
    }
}
