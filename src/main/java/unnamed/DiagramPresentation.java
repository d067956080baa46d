package unnamed;

/** The presenter of a diagram: it creates the diagram and gives its namespace. */
public class DiagramPresentation extends ModelElementEditor {

    public DiagramPresentation() {
    }

    public DiagramPresentation(DocumentModel doc) {
        super(doc);
    }

    public DiagramPresentation(DocumentModel doc, Diagram diagram) {
        super(doc);
    }

    public void setDiagramModel(ModelElement2 diagram) {
        setElement(diagram);
    }

    public Diagram createDiagram(ModelElement context) {
        // Makes no diagram; always null.
        return null;
    }

    public Namespace getNamespace() {
        // element must be set and be a ModelElement, or the cast fails.
        return ((ModelElement) element).getNamespace();
    }
}
