/*
 * Builds a composite of one header panel and two association-end panels. setModelElement gives the
 * element to the header and each of its connections to the end panel at the same index, so the
 * element must be an Association with at most two connections.
 */
package unnamed;

import java.util.List;

public class AssociationEndsPresentation extends CompositePresentation {
    private ObjectHeader headPresenter = null;
    private AssociationEnd[] endPresenters = new AssociationEnd[2];

    public AssociationEndsPresentation() {
        headPresenter = new ObjectHeader();
        addPanel(headPresenter);

        for(int i = 0; i < 2; i++) {
            endPresenters[i] = new AssociationEnd();
            addPanel(endPresenters[i]);
        }
    }

    public void setModelElement(ModelElement element) {
        this.element = element;

        headPresenter.setModelElement(element);

        List list = ((Association) element).getConnections();
        for(int i = 0; i < list.size(); i++) {
            endPresenters[i].setModelElement((AssociationEnd2)list.get(i));
        }

    }

}
