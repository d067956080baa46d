/*
 * Shows one diagram, routes the mouse through a mode stack, and edits texts in place. In-place
 * editing uses one shared text field placed in the window's popup layer over the text: Enter runs
 * the rename command and Escape only closes the field. Popup menus are built once per name and
 * cached; their items run commands by name through EventAction, except the aggregation items,
 * which build a command themselves. Selection results map figures to their presenters, and
 * property listeners hear "diagram" after openDiagram and "viewport" after scroll.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.jomt.jcontrol.DiagramPopupMode;
import JP.co.obnevio.caddies.jomt.jcontrol.PluralMoveMode;
import JP.co.obnevio.caddies.jomt.jcontrol.SelectMode;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * The diagram editor of the main window: it shows one diagram on its canvas, handles the mouse
 * through the modes of its mode stack and gives the popup menus by name.
 */
public class EditorPane extends DiagramView {

    /**
     * SelectMode is pushed last, after the popup and plural-move modes.
     */
    private final ModeStack modeStack = new ModeStack(this);
    /**
     * One field serves every text; startEditing closes any open edit first, so only one edit is
     * open at a time.
     */
    private final TextFieldLabel editField = new TextFieldLabel();
    /**
     * Filled by getPopupMenu, so each name's menu is built once and reused.
     */
    private final Map popups = new HashMap();
    private final PropertyChangeSupport diagramListeners = new PropertyChangeSupport(this);

    public EditorPane() {
        modeStack.push(new DiagramPopupMode());
        modeStack.push(new PluralMoveMode());
        modeStack.push(new SelectMode());
        // The listener and key bindings below depend on the component being a JTextField.
        javax.swing.JTextField field = (javax.swing.JTextField) editField.getTextField();
        // Enter runs the ModifyName command by name, then closes the field.
        field.addActionListener(e -> {
            new EventAction("ModifyName").actionPerformed(e);
            stopEditing();
        });
        // Escape is bound to an action that only closes the field, so the name is left unchanged.
        field.getInputMap().put(javax.swing.KeyStroke.getKeyStroke("ESCAPE"), "cancel");
        field.getActionMap().put("cancel", new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                stopEditing();
            }
        });
    }

    /** Opens the edit field over the text, with its text; Enter renames its element, Escape cancels. */
    public void startEditing(EditField text) {
        // Closes any edit still open so the field is never added to the layer twice.
        stopEditing();
        // Needs the pane to be inside a root pane, or getRootPane returns null.
        javax.swing.JLayeredPane layer = getRootPane().getLayeredPane();
        JComponent field = getTextComponent();
        editField.setPresenter(text.getPresenter());
        ((javax.swing.JTextField) field).setText(text.getEditText());
        JP.co.obnevio.caddies.golf.geom2D.Rectangle2d r = text.getBounds();
        // Converts the text's top-left corner from model to canvas pixels, then into the layered
        // pane's coordinates.
        java.awt.Point at = javax.swing.SwingUtilities.convertPoint(canvas, transform.toViewX(r.x), transform.toViewY(r.y), layer);
        // Width 50 at scale 2 gives 100, raised to the 120 minimum; height 10 at scale 1.5 gives
        // 15+6=21, and the field sits 2 pixels higher than the text.
        field.setBounds(at.x, at.y - 2, (int) Math.max(r.width * transform.getScale(), 120),
            (int) (r.height * transform.getScale()) + 6);
        // The popup layer places the field above the canvas.
        layer.add(field, javax.swing.JLayeredPane.POPUP_LAYER);
        editField.setEditing(true);
        // Focus lets typing go to the field, and selectAll makes the first keystroke replace the
        // old name.
        field.requestFocusInWindow();
        ((javax.swing.JTextField) field).selectAll();
    }

    public void stopEditing() {
        // Does nothing when no edit is open.
        if (editField.isEditing()) {
            editField.setEditing(false);
            // The parent is the layered pane that startEditing added the field to.
            java.awt.Container layer = getTextComponent().getParent();
            layer.remove(getTextComponent());
            // Repainting the layer clears the area where the field was drawn.
            layer.repaint();
        }
    }

    public void setDiagram(BaseElement element) {
        // The field is closed so it does not stay over a different diagram.
        stopEditing();
        super.setDiagram(element);
    }

    /** Shows this diagram. */
    public void openDiagram(DiagramViewInfo info) {
        stopEditing();
        // Kept so the "diagram" event can report the diagram being replaced.
        Diagram old = diagram;
        show(info);
        attachTo(AppContext.projectManager.getCurrentProject().doc);
        // PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
        // so reopening the same diagram gives no event.
        diagramListeners.firePropertyChange("diagram", old, diagram);
    }

    public EditorPane getDiagramView() {
        return this;
    }

    public ModeStack getModeStack() {
        return modeStack;
    }

    public ViewTransform getTransform() {
        return transform;
    }

    public CoordinateConverter getConverter() {
        // The same transform object also serves as the coordinate converter.
        return transform;
    }

    /** Moves the view over the diagram by this model distance. */
    public void scroll(Vec2d offset) {
        // The offset is in model units and is added to the translation: (10,5) plus (3,-2) gives
        // (13,3).
        transform.setTranslate(transform.getTranslateX() + offset.x, transform.getTranslateY() + offset.y);
        // A null old value makes the event fire every time.
        diagramListeners.firePropertyChange("viewport", null, transform);
    }

    public void selectFigures(Rectangle bound, BitSet flags, boolean top) {
        canvas.selectFigures(bound, flags, top);
        Object[] selected = getSelectedObjects();
        // An empty selection leaves the SelectionManager's previous selection in place.
        if (selected.length > 0) {
            SelectionManager.instance.setSelectedObjects(selected);
        }
        canvas.refresh();
        canvas.repaint();
    }

    /** The presentations of the selected figures, each once. */
    public UPresentation[] getSelectedPresentations() {
        List list = new ArrayList();
        List figures = canvas.getSelectedElements();
        // Several figures of one presentation give a single entry, in the order of the canvas
        // selection.
        for (int i = 0; i < figures.size(); i++) {
            ElementPresenter p = presenterOf((Figure) figures.get(i));
            if (p != null && p.getPresentation() != null && !list.contains(p.getPresentation())) {
                list.add(p.getPresentation());
            }
        }
        return (UPresentation[]) list.toArray(new UPresentation[list.size()]);
    }

    /** The presenter of the figure, or else of the element's figure that holds it. */
    private static ElementPresenter presenterOf(Figure f) {
        // A figure with no presenter of its own, if it is an ActionFigure, uses the presenter of
        // its content.
        if (f.getPresenter() == null && f instanceof ActionFigure) {
            return ((ActionFigure) f).getContent().getPresenter();
        }
        return f.getPresenter();
    }

    /** The presenters of the selected figures. */
    public Object[] getSelectedObjects() {
        List list = new ArrayList();
        List figures = canvas.getSelectedElements();
        for (int i = 0; i < figures.size(); i++) {
            ElementPresenter p = presenterOf((Figure) figures.get(i));
            // Each presenter appears once, even when several selected figures share it.
            if (p != null && !list.contains(p)) {
                list.add(p);
            }
        }
        return list.toArray();
    }

    public EditField getEditField() {
        return editField;
    }

    public JComponent getTextComponent() {
        return editField.getTextField();
    }

    /** The popup menu of this name; its items run their commands by name. */
    public JPopupMenu getPopupMenu(String name) {
        JPopupMenu menu = (JPopupMenu) popups.get(name);
        if (menu == null) {
            menu = createPopupMenu(name);
            popups.put(name, menu);
        }
        return menu;
    }

    /**
     * Command names act as both item labels and action commands.
     */
    private static final String[] NODE = {"ChangeAutoResizeMode"};
    private static final String[] CLASS = {"ChangeAutoResizeMode", "SetAttributeVisible", "SetMethodVisible",
        "SetMethodParameterVisible", "SetAttributeTypeVisible", "SetAttributeInitValueVisible",
        "SetReturnTypeVisible", "SetParameterTypeVisible"};
    private static final String[] OBJECT = {"ChangeAutoResizeMode", "SetObjectAttributeVisible",
        "SetClassifierVisibleForObject", "SetObjectNameVisibilityForObject", "SetObjectAttributeValueVisible"};
    private static final String[] ICON = {"ModIcon%true", "ModIcon%false"};
    private static final String[] LINE = {"SetRightAngleConstraint"};
    private static final String[] ASSOCIATION = {"SetRightAngleConstraint", "SetAssociationNameDirectionVisible",
        "ModifyNavigable"};
    private static final String[] AGGREGATION = {"AggregationAggregate", "AggregationComposite", "AggregationNone"};

    /**
     * The menu of this name: its own switches, then the commands that every menu has. Switches are
     * check items; an item runs the command of its action command.
     */
    private JPopupMenu createPopupMenu(String name) {
        JPopupMenu menu = new JPopupMenu();
        // The first matching test wins: "DefaultPopup" and "Plural…" names get no switches;
        // "ClassPopup" and "ClassHasIconPopup" get CLASS; "ClassifierRole…" skips CLASS and gets
        // the three object switches; "TransitionPopup" and "NoteAnchorPopup" get LINE; any other
        // name, such as "NotePopup", gets NODE.
        String[] checks = name.startsWith("Plural") || name.equals("DefaultPopup") ? new String[0]
            : name.startsWith("Class") && !name.startsWith("ClassifierRole") ? CLASS : name.equals("ObjectClassPopup") ? OBJECT
            : name.startsWith("ObjectPopup") || name.startsWith("ObjectHasIcon") || name.startsWith("ClassifierRole")
                ? new String[] {"ChangeAutoResizeMode", "SetBaseVisibleForObject", "SetNameVisibleForObject"}
            : name.equals("CompositeStatePopup") || name.equals("SubmachineStatePopup")
                ? new String[] {"ChangeAutoResizeMode", "SetActionVisible"}
            : name.equals("AssociationPopup") ? ASSOCIATION
            : name.equals("UseCasePopup") ? new String[] {"ChangeAutoResizeMode", "SetUseCaseNameInOval"}
            : name.equals("MessagePopup") || name.equals("MessageCLPopup") ? new String[] {"SetMethodParameterVisible"}
            : name.endsWith("Popup") && (name.startsWith("Transition") || name.startsWith("Relation") || name.startsWith("ObjectLink")
                || name.startsWith("NoteAnchor")) ? LINE : NODE;
        for (int i = 0; i < checks.length; i++) {
            // Each switch becomes a check item whose listener runs its command.
            menu.add(menuItem(new javax.swing.JCheckBoxMenuItem(checks[i]), checks[i]));
        }
        if (name.equals("ClassPopup") || name.equals("ClassHasIconPopup")) {
            // These submenus are added empty here; menuItem gives a JMenu no listener.
            menu.add(menuItem(new javax.swing.JMenu("Delete Attribute"), "deleteAttribute"));
            menu.add(menuItem(new javax.swing.JMenu("Delete Operation"), "deleteMethod"));
            menu.add(menuItem(new javax.swing.JMenu("Visibility"), "visibility"));
        }
        // Any name ending in HasIconPopup gets both icon entries.
        if (name.endsWith("HasIconPopup")) {
            for (int i = 0; i < ICON.length; i++) {
                menu.add(menuItem(new javax.swing.JMenuItem(ICON[i]), ICON[i]));
            }
        }
        if (name.equals("MessagePopup")) {
            menu.add(menuItem(new javax.swing.JMenuItem("CreateBranchMessageMode"), "CreateBranchMessageMode"));
        }
        if (name.equals("AssociationPopup")) {
            // The group makes the three aggregation items exclusive.
            javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
            for (int i = 0; i < AGGREGATION.length; i++) {
                // The index picks the kind in the order of AGGREGATION (0 AGGREGATE, 1 COMPOSITE,
                // 2 NONE), so reordering the array needs this changed too.
                final JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind kind = i == 0
                    ? JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind.AGGREGATE : i == 1
                    ? JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind.COMPOSITE
                    : JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind.NONE;
                javax.swing.JRadioButtonMenuItem item = new javax.swing.JRadioButtonMenuItem(AGGREGATION[i]);
                item.setActionCommand(AGGREGATION[i]);
                // These items call modifyAggregation directly instead of dispatching their command
                // by name.
                item.addActionListener(e -> modifyAggregation(kind));
                group.add(item);
                menu.add(item);
            }
        }
        // Every menu ends with a separator and the same three commands.
        menu.addSeparator();
        String[] common = {"OpenPropertyViewFromPrj", "OutputDgmInText", "PartialLayout"};
        for (int i = 0; i < common.length; i++) {
            menu.add(menuItem(new javax.swing.JMenuItem(common[i]), common[i]));
        }
        return menu;
    }

    private javax.swing.JMenuItem menuItem(javax.swing.JMenuItem item, String command) {
        item.setActionCommand(command);
        // A JMenu only opens its submenu, so it gets an action command but no listener.
        if (!(item instanceof javax.swing.JMenu)) {
            item.addActionListener(new EventAction(command));
        }
        return item;
    }

    /** The end of the selected association nearest to the popup point takes the aggregation. */
    private void modifyAggregation(JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind kind) {
        UPresentation[] selected = getSelectedPresentations();
        // Nothing is dispatched when nothing is selected.
        if (selected.length == 0) {
            return;
        }
        JP.co.obnevio.caddies.jomt.jcontrol.ModifyAggregationCommand cmd = new JP.co.obnevio.caddies.jomt.jcontrol.ModifyAggregationCommand();
        cmd.setAggregationKind(kind);
        // Only the first selected presentation is used, and the click point is the last popup
        // point in model coordinates.
        cmd.setClickPoint(getPopupPoint());
        cmd.setPresentation(selected[0]);
        cmd.setDocument(AppContext.projectManager.getCurrentProject().doc);
        CommandDispatcher.getInstance().execute(new CommandEvent(this, 0, "ModifyAggregation", cmd, 0));
    }

    public void afterMenuShown() {
        // Repaints the canvas after the menu has been shown.
        canvas.repaint();
    }

    public void addDiagramListener(PropertyChangeListener l) {
        diagramListeners.addPropertyChangeListener(l);
    }

    public void removeDiagramListener(PropertyChangeListener l) {
        diagramListeners.removePropertyChangeListener(l);
    }

    /** The model point of the last popup. */
    public Pnt2d getPopupPoint() {
        java.awt.Point p = CommandDispatcher.getInstance().getLastPoint();
        // A new Pnt2d() is returned when no point has been recorded; otherwise the view pixels are
        // converted through the transform.
        return p == null ? new Pnt2d() : new Pnt2d(transform.toModelX(p.x), transform.toModelY(p.y));
    }
}
