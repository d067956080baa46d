package JP.co.obnevio.caddies.uml.Foundation.Core;

import unnamed.Diagram;
import unnamed.ModelElement;

/** What a diagram shows of a model element. */
public interface UPresentation {

    /**
     * The model element shown; UModelElementImp keeps the reverse list of presentations.
     */
    ModelElement getModel();

    Diagram getDiagram();
}
