/*
 * Composite presentation holding a single ObjectNode panel, added when constructed.
 */
package unnamed;

public class ObjectCreationTool extends CompositePresentation {
    public ObjectCreationTool() {
        addPanel(new ObjectNode());
    }

}
