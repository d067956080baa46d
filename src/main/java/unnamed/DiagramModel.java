package unnamed;

import JP.co.obnevio.caddies.jomt.jmodel.AssociationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.LinkPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessagePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectLinkPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * The figure of a whole diagram: one child figure per presentation on it, which observes its
 * presentation and redraws when it changes.
 */
public class DiagramModel extends DiagramElement {

    private final DiagramViewInfo info;
    /** The figure of each presentation shown. */
    private final Map figures = new IdentityHashMap();
    private boolean autoFit = true;

    public DiagramModel(DiagramViewInfo info) {
        this.info = info;
        // The view is set before any child figure is made.
        setView(info.getTransform());
        List presentations = info.getDiagram().getPresentations();
        for (int i = 0; i < presentations.size(); i++) {
            show(presentations.get(i));
        }
    }

    /** The figure of the presentation joins the diagram's figures. */
    private void show(Object p) {
        // A presentation that gets a figure must be a JomtPresentation for the cast below.
        DiagramPresentationBase figure = createFigure(p);
        if (figure != null) {
            // Some figures are made hidden until the diagram shows them.
            figure.setVisible(true);
            ((JomtPresentation) p).addObserver((Observer) figure);
            addFigure(figure);
            // The figure observes its presentation until refresh finds it gone from the diagram.
            figures.put(p, figure);
        }
    }

    /** The figure that draws the presentation, or null for one that no figure draws. */
    public static DiagramPresentationBase createFigure(Object p) {
        // The message branch must stay ahead of LinkPresentation, since a message is cast to one.
        if (p instanceof AssociationPresentation) {
            return new AssociationFigure((AssociationPresentation) p);
        } else if (p instanceof ObjectLinkPresentation) {
            return new ObjectLinkFigure((ObjectLinkPresentation) p);
        } else if (p instanceof MessagePresentation) {
            // A message of a sequence diagram: its line, with "index: name" above its middle.
            return new LinkPresentationView((LinkPresentation) p) {
                private TextFieldLabel text;

                {
                    text = new TextFieldLabel(getPresenter());
                    text.setSelectable(false);
                    addFigure(text);
                    refresh();
                }

                public void refresh() {
                    super.refresh();
                    Message m = (Message) presentation.getModel();
                    JP.co.obnevio.caddies.golf.geom2D.Pnt2d[] points = presentation.getOuterPoints();
                    // text is null if refresh runs before this class's initializer, so the label
                    // is skipped then.
                    if (text != null && m != null && points != null) {
                        text.setLabelText(ClassifierFigure.textOf(m, ((MessagePresentation) presentation).getParameterVisibility()));
                        // The text's box is as wide as the text, over the middle of the line.
                        double w = text.getFont().getStringBounds(text.getLabelText(),
                            new java.awt.font.FontRenderContext(null, false, false)).getWidth() + 4;
                        text.setAlignment(0.5f);
                        // Example: ends (0,0) and (100,40) with w 50 give a box at (25,4), 15
                        // high, ending just above the midpoint at y 20.
                        text.setBounds((points[0].x + points[points.length - 1].x - w) / 2,
                            (points[0].y + points[points.length - 1].y) / 2 - 16, w, 15);
                        // One below the line's own depth.
                        text.setDepth(getDepth() - 1);
                    }
                }
            };
        } else if (p instanceof LinkPresentation) {
            return new LinkPresentationView((LinkPresentation) p);
        } else if (p instanceof CompositeStatePresentation) {
            return new CompositeStateFigure((CompositeStatePresentation) p);
        } else if (p instanceof ObjectClassPresentation) {
            return new ObjectPresentation3((ObjectClassPresentation) p);
        } else if (p instanceof RectPresentation) {
            return new ClassifierFigure((RectPresentation) p);
        }
        // show skips a presentation that gets no figure.
        return null;
    }

    /**
     * Every figure follows its presentation again; a presentation new on the diagram gets its
     * figure, and one gone from it loses its figure.
     */
    public void refresh() {
        List presentations = info.getDiagram().getPresentations();
        for (Iterator i = figures.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (!presentations.contains(e.getKey())) {
                ((JomtPresentation) e.getKey()).deleteObserver((Observer) e.getValue());
                removeFigure((Figure) e.getValue());
                // Removing through the iterator keeps the loop over the map valid.
                i.remove();
            }
        }
        for (int i = 0; i < presentations.size(); i++) {
            if (!figures.containsKey(presentations.get(i))) {
                show(presentations.get(i));
            }
        }
        // Runs after the additions, so new figures are updated too. Every child must be a
        // DiagramPresentationBase.
        for (int i = 0; i < children.size(); i++) {
            ((DiagramPresentationBase) children.get(i)).update(null, null);
        }
    }

    public DiagramViewInfo getViewInfo() {
        return info;
    }

    /** Whether the view fits the whole diagram. */
    public void setAutoFit(boolean autoFit) {
        // Only stored here.
        this.autoFit = autoFit;
    }

    public boolean isAutoFit() {
        return autoFit;
    }
}
