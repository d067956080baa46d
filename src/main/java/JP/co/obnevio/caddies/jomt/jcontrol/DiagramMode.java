package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.PseudoStatePresentation;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import unnamed.ActionFigure;
import unnamed.CompositeState;
import unnamed.CoordinateConverter;
import unnamed.DiagramPanel;
import unnamed.DiagramPresentationBase;
import unnamed.EditField;
import unnamed.EditorPane;
import unnamed.EventAction;
import unnamed.Figure;
import unnamed.FigureContainer;
import unnamed.ModelElement;
import unnamed.Pseudostate;
import unnamed.CompositeStateEdit;

/**
 * A mode of the diagram editor. The mode stack installs it on the editor's canvas and fills its
 * fields: the editor (also as editorPane), the canvas (also as pane and diagramPanel), the
 * converter of mouse points to model points and the layer of feedback figures.
 */
public class DiagramMode extends JomtMode {

    /** How far from the pointer a figure is hit, in pixels. */
    private static final int HIT = 3;

    /**
     * After install, each pair holds one object under two names.
     */
    protected EditorPane editor, editorPane;
    protected DiagramPanel pane, diagramPanel;
    protected CoordinateConverter converter;
    protected FigureContainer figureLayer;
    protected boolean dragging;

    public void install(EditorPane e) {
        editor = editorPane = e;
        pane = diagramPanel = e.getCanvas();
        converter = e.getConverter();
        figureLayer = e.getCanvas();
        // uninstall removes the same three listeners.
        pane.addMouseListener(this);
        pane.addMouseMotionListener(this);
        pane.addMouseWheelListener(this);
    }

    public void uninstall() {
        pane.removeMouseListener(this);
        pane.removeMouseMotionListener(this);
        pane.removeMouseWheelListener(this);
    }

    /** The model point of the pointer. */
    protected Pnt2d toModel(MouseEvent e) {
        // Screen pixels become model coordinates through the editor's converter.
        return new Pnt2d(converter.toX(e.getX()), converter.toY(e.getY()));
    }

    /** The small rectangle around the pointer that hits figures. */
    protected Rectangle getEventRectangle(MouseEvent e) {
        // A 6 by 6 pixel square around the pointer: at (100, 50) it spans 97 to 103 and 47 to 53.
        return new Rectangle(e.getX() - HIT, e.getY() - HIT, 2 * HIT, 2 * HIT);
    }

    protected List pickFigures(MouseEvent e, BitSet flags, boolean top) {
        return pane.findFigures(getEventRectangle(e), flags, top);
    }

    /**
     * Selects the figure under the pointer. A figure that is selected already keeps the
     * selection as it is; with Shift the figure is added; a press on no figure clears it.
     */
    protected void selectAt(MouseEvent e, boolean keep) {
        List hits = pickFigures(e, DiagramPresentationBase.FLAG_BIT_0, true);
        // Only the first of the top figures hit counts.
        Figure hit = hits.isEmpty() ? null : (Figure) hits.get(0);
        // Pressing a selected figure leaves the whole selection as it is, Shift or not.
        if (hit != null && hit.isSelected()) {
            return;
        }
        if (!e.isShiftDown()) {
            editor.clearSelection();
        }
        if (hit != null) {
            // Selects by the same pointer rectangle that found the hit.
            editor.selectFigures(getEventRectangle(e), DiagramPresentationBase.FLAG_BIT_0, true);
        }
    }

    /** The front-most of the figures. */
    public static ActionFigure pickTopmost(List figures) {
        ActionFigure top = null;
        for (int i = 0; i < figures.size(); i++) {
            if (figures.get(i) instanceof ActionFigure) {
                ActionFigure f = (ActionFigure) figures.get(i);
                // A smaller depth is further in front; on equal depth the earlier figure stays.
                // Other figures are ignored; none gives null.
                if (top == null || f.getDepth() < top.getDepth()) {
                    top = f;
                }
            }
        }
        return top;
    }

    /**
     * The text at the model point that shows an element, such as a name, an attribute or an
     * operation, the front-most of the figures and their children; or null.
     */
    public static EditField findText(Figure[] figures, Pnt2d p) {
        EditField found = null;
        for (int i = 0; i < figures.length; i++) {
            Figure f = figures[i];
            // A hidden figure is skipped together with its children.
            if (!f.visible) {
                continue;
            }
            // Only a non-empty label whose presenter shows a model element counts.
            if (f instanceof EditField && f.getBounds().contains(p.x, p.y) && f.getPresenter() != null
                && f.getPresenter().getElement() instanceof ModelElement
                && ((EditField) f).getLabelText().length() > 0) {
                found = (EditField) f;
            }
            // Children are searched after their parent and win over it, and later figures win over
            // earlier ones, so the last match is returned.
            EditField inner = findText((Figure[]) f.getChildren().toArray(new Figure[0]), p);
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** The figure that a menu for several figures is for: the first of them. */
    public static Object getLeadElement(List figures) {
        return figures.isEmpty() ? null : figures.get(0);
    }

    /**
     * Whether the presentations may move into the composite state: an initial or history state
     * may not join a state that has one.
     */
    protected boolean canMoveTo(List targets, CompositeState state) {
        // Without a composite state any move is allowed.
        if (state == null) {
            return true;
        }
        CompositeStateEdit states = new CompositeStateEdit();
        for (int i = 0; i < targets.size(); i++) {
            if (targets.get(i) instanceof PseudoStatePresentation) {
                Pseudostate p = (Pseudostate) ((PseudoStatePresentation) targets.get(i)).getModel();
                // A pseudostate already in the state may stay; any other is refused once the state
                // has an initial or history state, whatever its own kind.
                if (p.getContainer() != state && (states.hasInitialState(state) || states.hasHistory(state))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The menu item of this action command among the elements. */
    protected JMenuItem findSubMenu(MenuElement[] elements, String command) {
        for (int i = 0; i < elements.length; i++) {
            // Only this level is searched, not nested menus; the first match is returned.
            if (elements[i] instanceof JMenuItem && command.equals(((JMenuItem) elements[i]).getActionCommand())) {
                return (JMenuItem) elements[i];
            }
        }
        return null;
    }

    /** A menu item that runs the command of this name. */
    protected JMenuItem createMenuItem(String label, String command) {
        JMenuItem item = new JMenuItem(label);
        item.setActionCommand(command);
        // The item runs the command by the same name as its action command.
        item.addActionListener(new EventAction(command));
        return item;
    }
}
