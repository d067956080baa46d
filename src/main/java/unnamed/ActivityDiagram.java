/*
 * Declares a state machine diagram that can also get and set its activity graph.
 */
package unnamed;

public interface ActivityDiagram extends StateMachineDiagram {
    PartitionOwner getActivityGraph();
    void setActivityGraph(PartitionOwner graph);
}
