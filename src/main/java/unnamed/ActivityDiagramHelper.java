/*
 * Builds and tracks an activity diagram inside a document model. createDiagram makes a new
 * diagram, registers it with the document, builds its activity graph through ActivityGraphFactory,
 * and links graph and diagram to each other. setDiagramModel keeps the typed reference that
 * getNamespace reads, so a diagram must be set first, through the two-argument constructor or
 * createDiagram.
 */
package unnamed;

import JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs.UActivityDiagramImp;

public class ActivityDiagramHelper extends DiagramPresentation {

    /** activity diagram */
    private ActivityDiagram activityDiagram = null;

    /**
     * Constructor.
     */
    public ActivityDiagramHelper() {
        super();
    }

    /**
     * constructor.
     */
    public ActivityDiagramHelper(DocumentModel docModel) {
        super(docModel);
    }

    /**
     * constructor.
     */
    public ActivityDiagramHelper(DocumentModel docModel, Diagram modelElement) {
        super(docModel, modelElement);
        setDiagramModel((ModelElement2) modelElement);
    }

    /**
     * set diagram model.
     */
    public void setDiagramModel(ModelElement2 modelElement) {
        // Only an ActivityDiagram or null replaces the stored reference; any other model still
        // goes to the superclass but leaves the old activityDiagram in place.
        if (modelElement instanceof ActivityDiagram || modelElement == null) {
            this.activityDiagram = (ActivityDiagram) modelElement;
        }
        super.setDiagramModel(modelElement);
    }

    /**
     * Get the namespace of representing the diagram.
     */
    public Namespace getNamespace() {
        Namespace namespace = null;

        NamespaceOwnership namespaceOwnership =
                activityDiagram.getNamespaceOwnership();
        if (namespaceOwnership != null) {
            namespace = namespaceOwnership.getNamespace();
        }
        return namespace;
    }

    /**
     * create a diagram model
     */
    public Diagram createDiagram(ModelElement context) {
        ActivityDiagram actDiagram = new UActivityDiagramImp();
        this.document.addDiagram(actDiagram);
        // The new diagram becomes the current model before the graph is built, and the graph is
        // attached to it only after the factory has added the copied composite state.
        setDiagramModel((ModelElement2) actDiagram);

        ActivityGraphFactory factory =
                new ActivityGraphFactory(this.document);
        PartitionOwner actGraph = 
                factory.createActivityGraph(context);
        actGraph.setDiagram(actDiagram);

        factory.addElement(new CompositeStatePresenter(this.document)
                .copyState(null));

        actDiagram.setActivityGraph(actGraph);
        return actDiagram;
    }
}
