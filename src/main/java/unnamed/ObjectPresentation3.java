/*
 * Draws one object of an object diagram as figures driven by an ObjectClassPresentation: a header
 * node with a bold name, a line under the name, and one label per slot of the object's classifier
 * below a second line. createFigures builds the figures lazily and keeps the slot labels in step
 * with the model; layoutContents sizes and places them from the presentation's location and size;
 * refresh runs both in that order. update reruns refresh on each observed change and restores
 * editing state afterwards. An icon form with separate body and icon nodes is built by layoutIcon,
 * and layoutContents removes those nodes again through setEditMode(true).
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectClassPresentation;

import java.awt.Font;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Observable;

public class ObjectPresentation3
    extends DiagramPresentationBase {

    /**
     * Main rectangle of the object; created once and used as the editing and selection anchor
     * whenever bodyNode is null.
     */
    private NodePresentation headerNode;
    /**
     * Bold name label placed inside the header; it is registered to receive the header's figure
     * events.
     */
    private TextFieldLabel nameText;
    /**
     * TextFieldLabel per slot, kept index-aligned with ClassModel.getAllSlots by createFigures, so
     * label i shows slot i.
     */
    private ArrayList attributeTexts = new ArrayList();
    private ArrayList operationTexts = new ArrayList();
    /**
     * Holds exactly one line once created; layoutContents and setEditMode address it as index 0.
     */
    private LineFigure[] attributeSeparators;
    protected LineFigure headerSeparator;
    /**
     * iconNode and bodyNode are non-null only from layoutIcon until the next setEditMode(true), so
     * code outside the icon path must check them for null.
     */
    private IconPresentation iconNode = null;
    private NodePresentation bodyNode = null;
    private ObjectClassPresentation presentation;

    public StringBuffer textBuffer = new StringBuffer();

    /**
     * Starts invisible. createFigures runs before refresh because refresh lays out figures that
     * must already exist; the second createFigures inside refresh only fills fields still null or
     * slot labels out of step.
     */
    public ObjectPresentation3(ObjectClassPresentation p) {
        presentation = p;
        setPresenter(new ElementPresenter(p.getModel(), p));
        setDepth(p.getDepth());
        setVisible(false);

        createFigures();
        refresh();
    }

    /**
     * Switches header editing and relays out so the figures match the new state.
     */
    public void setNameVisible(boolean b) {
        headerNode.setEditing(b);
        refresh();
    }

    /**
     * Updates for an invalid presentation are ignored. Otherwise refresh rebuilds and relays out
     * everything, and editing state is restored only if the node owning editing was editing
     * beforehand.
     */
    public void update(Observable observable, Object obj) {
        if(!presentation.isValid()) {
            return;
        }

        // Read before refresh because refresh can remove bodyNode through setEditMode(true); the
        // owner is the body node when present, else the header.
        boolean nodeFlag = false;
        if(bodyNode != null && bodyNode.isEditing()) {
            nodeFlag = true;
        } else if(bodyNode == null && headerNode.isEditing()) {
            nodeFlag = true;
        }

        refresh();

        if(nodeFlag) {
            updateVisibility();
        }
    }

    /**
     * Refreshes the state of all the graphical elements. Creates new figures if
     * necessary.
     */
    public void refresh() {
        // Depth is copied first so the updateDepths call at the end of createFigures gives
        // children depths relative to the current value.
        setDepth(presentation.getDepth());
        createFigures();
        if(shouldShowIcon()) {
            layoutIcon();
        }
        // layoutContents runs on every refresh and begins with setEditMode(true), so the figures
        // end in the header-and-slots form with no icon or body node.
        layoutContents();
    }

    private boolean shouldShowIcon() {
        if(!presentation.isIconNotation()) {
            return false;
        }

        return false;
    }

    /**
     * Leaves editing alone while the name or any slot label is being edited, so a text edit in
     * progress is not cut off. Otherwise hands editing to the body node if one exists, else to the
     * header.
     */
    private void updateVisibility() {
        if(nameText.isEditing()) {
            return;
        }

        for(int i = 0; i < attributeTexts.size(); i++) {
            if(((TextFieldLabel) attributeTexts.get(i)).isEditing()) {
                return;
            }
        }

        if(bodyNode == null) {
            headerNode.setEditing(true);
            return;
        }

        bodyNode.setEditing(true);
        headerNode.setEditing(false);
    }

    public void updateDepths() {
        int depth = getDepth();

        headerNode.setDepth(depth - 1);
        nameText.setDepth(depth - 2);
        headerSeparator.setDepth(depth - 2);

        for(int i = 0; i < attributeSeparators.length; i++) {
            attributeSeparators[i].setDepth(depth - 2);
        }

        for(int i = 0; i < attributeTexts.size(); i++) {
            ((TextFieldLabel) attributeTexts.get(i))
                    .setDepth(depth - 2);
        }

        for(int i = 0; i < operationTexts.size(); i++) {
            ((LineFigure) operationTexts.get(i)).
                    setDepth(depth - 2);
        }
    }

    /**
     * The object's own layer changes to 8 only when highlighted and is otherwise left as it was;
     * the header always goes on layer 3 and the name and slot labels on layer 1.
     */
    public void setLayers() {
        if(highlighted) {
            setLayer(8);
        }

        headerNode.setLayer(3);
        nameText.setLayer(1);

        for(int i = 0; i < attributeTexts.size(); i++) {
            ((TextFieldLabel) attributeTexts.get(i)).
                    setLayer(1);
        }
    }

    private void setIconLayers() {
        iconNode.setLayer(2);
        bodyNode.setLayer(1);
    }

    private void setIconDepths() {
        bodyNode.setDepth(getDepth() - 1);
        iconNode.setDepth(getDepth() - 2);
    }

    /**
     * Lays out the header form. The constants below fix the geometry: 4 above the name, rows 15
     * high, 10 of margin at each side, and 4 around the slot line.
     */
    private void layoutContents() {

        // Counts text rows in the header: 0 while placing the name and 1 afterwards, when it sets
        // the top of the slot area.
        int row = 0;

        ElementPresenter presenter = getPresenter();
        ClassModel cm = (ClassModel) presenter.getElement();

        Pnt2d position = presentation.getLocation();

        double width = presentation.getWidth();
        double height = presentation.getHeight();

        // Drops any icon and body nodes and shows the header, slot line and slot labels; the else
        // branch further down hides the labels again when attributes are hidden.
        setEditMode(true);

        headerNode.setBounds(position.x, position.y, width, height);

        // Style 2 when the object has no classifier, 3 when its first classifier is an active
        // Classifier2; any other classifier leaves the header style unchanged.
        List list = cm.getAllClassifiers();
        if((list == null) || (list.size() == 0)) {
            headerNode.setStyle(2);
        } else {
            Object cf = list.get(0);
            if(cf != null && cf instanceof Classifier2
               && ((Classifier2) cf).isActive()) {
                headerNode.setStyle(3);
            }
        }

        nameText.setLabelText(presentation.getLabel());
        nameText.setText(presentation.getName());
        nameText.setFont(presentation.getFont());

        final double HEADER_TOP_MARGIN = 4.0d;
        final double TEXT_HEIGHT = 15d;
        final double HEADER_TEXT_PADDING = TEXT_HEIGHT;
        final double NAME_LEFT_MARGIN = 10d;
        final double NAME_RIGHT_MARGIN = 10d;
        final double ATTRIBUTE_HEADER_SEPARATOR_MARGIN = 4.0d;
        // Example with location (100, 50) and width 120: the name box is x 110, y 54, w 100, h 15,
        // and the header line runs from (110, 69) to (210, 69).
        double x = position.x + NAME_LEFT_MARGIN;
        double y = position.y + HEADER_TOP_MARGIN + TEXT_HEIGHT * row;
        double w = width - NAME_LEFT_MARGIN - NAME_RIGHT_MARGIN;
        double h = HEADER_TEXT_PADDING;
        nameText.setBounds(x, y, w, h);

        row++;

        Pnt2d[] points = headerSeparator.getPoints();
        points[0].set(x, y + HEADER_TEXT_PADDING);
        points[1].set(x + w, y + HEADER_TEXT_PADDING);

        headerSeparator.setPoints(points);

        // Top of the slot area: 50 + (4 + 15) * 1 + 4 = 73 in the example, where the slot line is
        // drawn full width from x 100 to 220.
        double attrAreaY = position.y + (HEADER_TOP_MARGIN + HEADER_TEXT_PADDING) * row
                           + ATTRIBUTE_HEADER_SEPARATOR_MARGIN;

        double attrTextHeight;
        boolean attrVisibility;

        // The first slot label starts one more margin lower, 77 in the example; each label is 15
        // high and the next one moves down by 15, to 92, 107 and so on.
        y = attrAreaY
            + ATTRIBUTE_HEADER_SEPARATOR_MARGIN;
        // h still holds the 15 used for the name row, so slot rows match the name row height.
        h = attrTextHeight = h;
        attrVisibility = presentation.getAllAttributeVisibility();
        if(attrVisibility) {
            points = attributeSeparators[0].getPoints();
            points[0].set(position.x, attrAreaY);
            points[1].set(position.x + width, attrAreaY);
            attributeSeparators[0].setPoints(points);
            attributeSeparators[0].setVisible(true);

            // Each entry is a String array whose element 1 is the value text shown. Entries map by
            // index onto attributeTexts, so there must be no more entries than labels made by
            // createFigures.
            List links = presentation.getAttributeLinkInfos();
            for(int i = 0; i < links.size(); i++) {
                String[] attribute = (String[]) links.get(i);

                TextFieldLabel text =
                        (TextFieldLabel) attributeTexts.get(i);

                text.setLabelText(presentation.getDummyDrawingAttrLinkStr(attribute));
                text.setText(attribute[1]);
                text.setFont(presentation.getFont());
                text.setVisible(true);
                text.setSelectable(true);
                text.setHoverable(true);
                text.setBounds(x, y, w, h);
                y += attrTextHeight;

            }
        } else {
            // With attributes hidden, labels are also made unselectable and unhoverable and taken
            // out of editing, so none can be hit or stay in an edit.
            attributeSeparators[0].setVisible(false);
            for(int i = 0; i < attributeTexts.size(); i++) {
                ActionFigure attributeText
                        = (ActionFigure) attributeTexts.get(i);
                attributeText.setVisible(false);
                attributeText.setSelectable(false);
                attributeText.setHoverable(false);
                attributeText.setEditing(false);
            }
        }
    }

    /**
     * Can run repeatedly: each fixed figure is created only while its field is null, and the slot
     * labels grow or shrink to match the model. Styles, layers and depths are reapplied at the end
     * of every call.
     */
    protected void createFigures() {
        ElementPresenter presenter = getPresenter();
        ClassModel cm = (ClassModel) presenter.getElement();

        // Sets the presenter's type name to object before sharing it; the header receives its own
        // figure events and this presentation's, as a FigureListener.
        if(headerNode == null) {
            headerNode = new NodePresentation();
            presenter.setTypeName("object");
            headerNode.setPresenter(presenter);

            BitSet flags = new BitSet();
            flags.or(FLAG_BIT_2);
            flags.or(FLAG_BIT_0);
            headerNode.setFlags(flags);
            headerNode.setMovable(true);
            headerNode.setStyle(2);

            headerNode.addListener((FigureListener) headerNode);
            headerNode.addListener((FigureListener) this);
            addFigure(headerNode);
        }

        if(nameText == null) {
            nameText = new TextFieldLabel();
            nameText.setFontStyle(Font.BOLD);
            nameText.setPresenter(getPresenter());
            nameText.setPadding(0.0F);

            BitSet flags = new BitSet();
            flags.or(FLAG_BIT_6);
            flags.or(FLAG_BIT_7);
            nameText.setFlags(flags);

            // The name text receives the header's figure events.
            headerNode.addListener((FigureListener) nameText);

            // Built inside the name block, so the header line is created together with the name
            // text and only while still null.
            if(headerSeparator == null) {
                headerSeparator = new LineFigure();
                headerSeparator.setStyle(2);
                headerSeparator.setPoints(new Pnt2d[] {
                        new Pnt2d(),
                        new Pnt2d()
                });
                addFigure(headerSeparator);
            }

            headerSeparator.setVisible(true);
            addFigure(nameText);
        }

        // Only one slot line is made, with two placeholder points that layoutContents sets.
        if(attributeSeparators == null) {
            attributeSeparators = new LineFigure[1];

            for(int i = 0; i < attributeSeparators.length; i++) {
                attributeSeparators[i] = new LineFigure();
                Pnt2d[] points = new Pnt2d[] {
                                 new Pnt2d(),
                                 new Pnt2d()
                };

                attributeSeparators[i].setPoints(points);
                addFigure(attributeSeparators[i]);
            }
        }

        // With no classifier every slot label is removed, last first, so remove(int) always gets a
        // valid index as the list shrinks.
        if(cm.getAllClassifiers() == null ||
           cm.getAllClassifiers().size() == 0) {
            int n = attributeTexts.size();
            for(int i = 0; i < n; i++) {
                removeFigure((ActionFigure) attributeTexts.get(n - 1 - i));
                attributeTexts.remove(n - 1 - i);
            }
        } else if(cm.getAllClassifiers().get(0)
                  instanceof Classifier2) {
            // Labels are synced to slots only when the first classifier is a Classifier2; for any
            // other kind they stay as they are.
            List list = cm.getAllSlots();

            int slotName = list.size();
            int figureName = attributeTexts.size();

            // Surplus labels go from the end: 5 labels and 3 slots removes index 4 then 3, leaving
            // labels 0 to 2 aligned with slots 0 to 2.
            if(slotName < figureName) {
                // An attribute has been removed, delete an attribute compartment.
                for(int i = 0; i < figureName - slotName; i++) {
                    removeFigure((ActionFigure) attributeTexts.
                                 get(figureName - 1 - i));
                    attributeTexts.remove(figureName - 1 - i);
                }
            } else if(slotName > figureName) {
                // An attribute has been added, add a compartment
                BitSet flags = new BitSet();
                flags.or(FLAG_BIT_6);
                flags.or(FLAG_BIT_30);

                for(int i = 0; i < slotName - figureName; i++) {
                    // New labels are added to the figure set at once and start in editing mode
                    // when the object is enabled and its header is already editing, matching the
                    // labels around them.
                    TextFieldLabel text = new TextFieldLabel();
                    attributeTexts.add(text);
                    addFigure(text);
                    text.setPadding(0.0F);
                    text.setLayer(1);
                    text.setLineWidth(2);
                    text.setFillMode(2);

                    text.setFlags(flags);

                    if(isEnabled() && headerNode.isEditing()) {
                        text.setEditing(true);
                        text.setResizable(true);
                    }
                }
            }

            // The code above is responsible for creating and removing
            // the attribute figures. The code below associates each
            // figure with the element it represent.
            for(int i = 0; i < attributeTexts.size(); i++) {
                TextFieldLabel text = (TextFieldLabel) attributeTexts.get(i);
                ModelElement attribute = (ModelElement) list.get(i);
                // A fresh ElementPresenter is made for each label on every call, tying it to the
                // slot at the same index and to the presentation.
                ElementPresenter ap = new ElementPresenter(attribute,
                        presentation);
                text.setPresenter(ap);
            }
        }

        // Reapplied after the sync so labels just added pick up line width, fill, layer and depth.
        updateStyle();
        setLayers();
        updateDepths();
    }

    /**
     * Fills the header with the presentation's body colour; every line and text gets width 2 and
     * fill mode 2.
     */
    public void updateStyle() {
        headerNode.setLineWidth(2);

        headerNode.setFillColor(presentation.getBodyColor());
        headerNode.setFillMode(2);
        headerNode.setColorIndex(7);
        headerSeparator.setLineWidth(2);

        nameText.setLineWidth(2);

        nameText.setFillMode(2);

        for(int i = 0; i < attributeTexts.size(); i++) {
            TextFieldLabel text = (TextFieldLabel) attributeTexts.get(i);
            text.setLineWidth(2);
            text.setFillMode(2);
        }

        for(int i = 0; i < attributeSeparators.length; i++) {
            attributeSeparators[i].setLineWidth(2);
        }

    }

    private void styleIconNode() {
        iconNode.setFillMode(7);
        iconNode.setColorIndex(2);
        iconNode.setFillColor(presentation.getBodyColor());
        bodyNode.setFillMode(2);
    }

    /**
     * With b true, removes the icon and body nodes and shows the header, slot line and slot
     * labels. With b false, only hides those, leaving any icon and body nodes in place.
     */
    private void setEditMode(boolean b) {

        if(b && iconNode != null) {
            removeFigure(iconNode);
            iconNode = null;
        }

        if(b && bodyNode != null) {
            removeFigure(bodyNode);
            bodyNode = null;
        }

        headerNode.setVisible(b);
        headerNode.setSelectable(b);
        headerNode.setHoverable(b);

        attributeSeparators[0].setVisible(b);
        for(int i = 0; i < attributeTexts.size(); i++) {
            ActionFigure attributeText = (ActionFigure) attributeTexts.get(i);
            attributeText.setVisible(b);
            attributeText.setSelectable(b);
            attributeText.setHoverable(b);
        }
    }

    private void setBodyVisible(boolean b) {
        iconNode.setVisible(b);
        bodyNode.setVisible(b);
        bodyNode.setSelectable(b);
        bodyNode.setHoverable(b);
    }

    /**
     * Icon form: body node spans the full presentation bounds and the name sits centred at the
     * bottom. Header and slot figures are hidden through setEditMode(false).
     */
    private void layoutIcon() {
        ensureIconNode();

        setBodyVisible(true);
        setEditMode(false);

        Pnt2d position = presentation.getLocation();

        bodyNode.setLocation(position.x, position.y);
        bodyNode.setWidth(presentation.getWidth());
        bodyNode.setHeight(presentation.getHeight());

        iconNode.refresh();

        final double TEXT_HEIGHT = 15d;
        double height = TEXT_HEIGHT;

        double width = CollectionUtil.getTextWidth(presentation.getFont(), presentation.getLabel());

        nameText.setLabelText(presentation.getLabel());
        nameText.setText(presentation.getName());
        nameText.setFont(presentation.getFont());

        double x, y, w, h;
        // Centres the label on its own text width. Example: x 100, width 120 and a 40-wide label
        // give 100 + 60 - 20 = 140, with its top 15 above getMaxY.
        x = position.x + presentation.getWidth() / 2.0d - width / 2.0d;
        y = presentation.getMaxY() - TEXT_HEIGHT;
        w = width;
        h = height;

        nameText.setBounds(x, y, w, h);

        styleIconNode();

        setIconLayers();
        setIconDepths();

    }

    /**
     * The body node is ensured first because the new icon node registers as a listener on it.
     */
    private void ensureIconNode() {
        ensureBodyNode();

        ElementPresenter pres = getPresenter();

        if(hasIconChanged() && iconNode != null) {
            removeFigure(iconNode);
            iconNode = null;
        }

        if(iconNode == null) {
            iconNode = new IconPresentation();
            iconNode.setLineWidth(2);
            iconNode.setPresenter(pres);
            iconNode.setSelectable(true);

            bodyNode.addListener((FigureListener) iconNode);
            addFigure(iconNode);
        }
    }

    private boolean hasIconChanged() {
		return false;}

    /**
     * Gives the body node the same flags and listeners as the header, so it can take the header's
     * role while the icon form is shown.
     */
    private void ensureBodyNode() {
        ElementPresenter pres = getPresenter();

        if(bodyNode == null) {
            bodyNode = new NodePresentation();
            BitSet flags = new BitSet();
            flags.or(FLAG_BIT_2);
            flags.or(FLAG_BIT_0);
            bodyNode.setFlags(flags);
            bodyNode.setPresenter(pres);
            bodyNode.setPadding(0.0F);
            bodyNode.addListener((FigureListener) bodyNode);
            bodyNode.addListener((FigureListener) this);
            addFigure(bodyNode, true);
        }
    }

    /**
     * Determines whether the presentation is intersecting the specified
     * rectangle. If the specified rectangle is empty, this method returns true.
     */
    public boolean isIntersecting(Rectangle2d rect) {
        if(rect.isEmpty()) {
            return true;
        }

        NodePresentation node = null;

        // Only a selected header or body node counts; an unselected object returns false even if
        // it overlaps the rectangle.
        if(headerNode.isSelected()) {
            node = headerNode;
        } else if(bodyNode != null && bodyNode.isSelected()) {
            node = bodyNode;
        }

        if(node == null) {
            return false;
        }

        // Either the selected node's box or the name text's box touching the rectangle is enough.
        if(rect.intersects(node.getX(),
                           node.getY(),
                           node.getWidth(),
                           node.getHeight())
           || rect.intersects(nameText.x,
                              nameText.y,
                              nameText.width,
                              nameText.height)) {
            return true;
        } else return false;
    }
}
