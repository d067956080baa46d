/*
 * Composite presentation that starts with one instance property panel.
 */
package unnamed;

public class AssociationTool extends CompositePresentation {

	public AssociationTool() {
		addPanel(new InstancePropertyPanel());
	}
}
