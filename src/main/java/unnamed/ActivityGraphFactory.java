/*
 * Creates an activity graph, registers it with the document, sets its context and makes it the
 * edited element; addElement then sets that graph's top state.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UActivityGraphImp;

/** Creates the activity graph of an activity diagram. */
public class ActivityGraphFactory extends ModelElementEditor {

    public ActivityGraphFactory(DocumentModel doc) {
        super(doc);
    }

    public PartitionOwner createActivityGraph(ModelElement context) {
        PartitionOwner graph = new UActivityGraphImp();
        model.addElement(graph);
        graph.setContext(context);
        setElement(graph);
        return graph;
    }

    /** The graph's top state. */
    public void addElement(CompositeState top) {
        PartitionOwner graph = (PartitionOwner) element;
        // Records the graph before setTop changes it.
        DocumentModel.recordChange(graph);
        graph.setTop(top);
    }
}
