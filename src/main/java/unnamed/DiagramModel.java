package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.LinkPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectLinkPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;

import java.util.List;
import java.util.Observer;

/**
 * The figure of a whole diagram: one child figure per presentation on it, which observes its
 * presentation and redraws when it changes.
 */
public class DiagramModel extends DiagramElement {

    private final DiagramViewInfo info;
    private boolean autoFit = true;

    public DiagramModel(DiagramViewInfo info) {
        this.info = info;
        setView(info.getTransform());
        List presentations = info.getDiagram().getPresentations();
        for (int i = 0; i < presentations.size(); i++) {
            DiagramPresentationBase figure = createFigure(presentations.get(i));
            if (figure != null) {
                // Some figures are made hidden until the diagram shows them.
                figure.setVisible(true);
                ((JomtPresentation) presentations.get(i)).addObserver((Observer) figure);
                addFigure(figure);
            }
        }
    }

    /** The figure that draws the presentation, or null for one that no figure draws. */
    public static DiagramPresentationBase createFigure(Object p) {
        if (p instanceof AssociationPresentation) {
            return new AssociationFigure((AssociationPresentation) p);
        } else if (p instanceof ObjectLinkPresentation) {
            return new ObjectLinkFigure((ObjectLinkPresentation) p);
        } else if (p instanceof LinkPresentation) {
            return new LinkPresentationView((LinkPresentation) p);
        } else if (p instanceof CompositeStatePresentation) {
            return new CompositeStateFigure((CompositeStatePresentation) p);
        } else if (p instanceof ObjectClassPresentation) {
            return new ObjectPresentation3((ObjectClassPresentation) p);
        } else if (p instanceof RectPresentation) {
            return new ClassifierFigure((RectPresentation) p);
        }
        return null;
    }

    /** Every figure follows its presentation again. */
    public void refresh() {
        for (int i = 0; i < children.size(); i++) {
            ((DiagramPresentationBase) children.get(i)).update(null, null);
        }
    }

    public DiagramViewInfo getViewInfo() {
        return info;
    }

    /** Whether the view fits the whole diagram. */
    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public boolean isAutoFit() {
        return autoFit;
    }
}
