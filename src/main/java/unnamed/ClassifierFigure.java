/*
 * Draws one diagram node from a RectPresentation and rebuilds its child figures each time the
 * presentation notifies it while valid. The body box and the name label last for the figure's
 * whole life. Refresh removes every other child and adds the rest again: an icon or stereotype
 * row, a lifeline, ovals for use cases and start or end states, and attribute and operation
 * compartments for classes. A running y coordinate stacks rows of ROW height downward from the
 * box's top. The public static textOf methods build the text of each feature or message row.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;
import JP.co.obnevio.caddies.jomt.jmodel.ActivationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.FinalStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.InitialStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessageCLPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.LabelPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.RectPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.StateVertexPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.UseCasePresentation;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UParameterDirectionKind;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import java.awt.Font;
import java.util.BitSet;
import java.util.List;
import java.util.Observable;

/**
 * The figure of a node of a diagram: a box with the presentation's name; a class shows its
 * stereotype, attributes and operations in compartments, and a state has round corners.
 */
public class ClassifierFigure extends DiagramPresentationBase {

    /**
     * Height of every text row; it sizes each label and is also the step by which the running y
     * advances.
     */
    private static final double ROW = 15;

    protected final RectPresentation presentation;
    /**
     * The box; it and nameText are the only children that refresh keeps.
     */
    protected final NodePresentation body = new NodePresentation();
    protected final TextFieldLabel nameText = new TextFieldLabel();

    /**
     * Builds the two lasting children, both sharing this figure's ElementPresenter for the
     * presentation's model, then lays everything out once with refresh.
     */
    public ClassifierFigure(RectPresentation presentation) {
        this.presentation = presentation;
        setPresenter(new ElementPresenter(presentation.getModel(), presentation));
        BitSet bodyFlags = new BitSet();
        bodyFlags.or(FLAG_BIT_0);
        bodyFlags.or(FLAG_BIT_2);
        body.setFlags(bodyFlags);
        body.setPresenter(getPresenter());
        body.setFillMode(2);
        body.setFillColor(presentation.getBodyColor());
        // State vertices get a 1.5 line and corners of radius 10, so they look rounded; other
        // nodes get a square-cornered 1.0 line.
        body.setLineWidth(presentation instanceof StateVertexPresentation ? 1.5f : 1.0f);
        body.setCornerRadius(presentation instanceof StateVertexPresentation ? 10 : 0);
        addFigure(body, true);
        BitSet textFlags = new BitSet();
        textFlags.or(FLAG_BIT_6);
        textFlags.or(FLAG_BIT_7);
        nameText.setFlags(textFlags);
        nameText.setPresenter(getPresenter());
        nameText.setAlignment(0.5f);
        nameText.setFontStyle(Font.BOLD);
        addFigure(nameText);
        refresh();
    }

    /**
     * Observer callback: when the presentation is not valid, the last layout stays as it was.
     */
    public void update(Observable o, Object arg) {
        if (presentation.isValid()) {
            refresh();
        }
    }

    /** Lays out the box and its texts after the presentation. */
    public void refresh() {
        // The name label sits one depth below the body, as compartment texts do, while the
        // lifeline goes one depth above.
        setDepth(presentation.getDepth());
        body.setDepth(getDepth());
        nameText.setDepth(getDepth() - 1);
        java.awt.Color fill = null;
        // Only classifier presentations are recoloured, with the stereotype's colour or else the
        // uml.color.class setting; for other kinds fill stays null, and that null is what addOval
        // receives.
        if (presentation instanceof ClassifierPresentation && AppContext.properties != null) {
            String stereotype = ((ClassifierPresentation) presentation).getStereotype();
            java.awt.Color color = AppContext.properties.findStereotypeColor(stereotype);
            fill = color != null ? color : AppContext.properties.getColorValue("uml.color.class");
            body.setFillColor(fill);
        }
        Pnt2d loc = presentation.getLocation();
        double w = presentation.getWidth();
        body.setBounds(loc.x, loc.y, w, presentation.getHeight());
        // Walks backwards so that removing a child does not shift the indices still to visit;
        // everything except body and nameText is rebuilt below.
        for (int i = children.size() - 1; i >= 0; i--) {
            Figure c = (Figure) children.get(i);
            if (c != body && c != nameText) {
                removeFigure(c);
            }
        }
        // Running y: rows stack downward from 2 below the box's top, and each helper returns the y
        // after what it added.
        double y = loc.y + 2;
        boolean icon = presentation instanceof LabelPresentation && ((LabelPresentation) presentation).isIconNotation();
        // In icon notation, for a use case and for a message on a link, the box is drawn only while
        // selected: the icon and the name under it show, the oval, or the message's text.
        boolean circle = presentation instanceof InitialStatePresentation || presentation instanceof FinalStatePresentation;
        // Plain covers icons, start and end states, messages on links and use cases; these get
        // line colour 1 and fill mode 0 instead of 2 and 2.
        boolean plain = icon || circle || presentation instanceof MessageCLPresentation || presentation instanceof UseCasePresentation;
        body.setLineColor(plain ? 1 : 2);
        body.setFillMode(plain ? 0 : 2);
        if (icon) {
            // The file name capitalises the stereotype's first letter, so the stereotype actor
            // loads icons/ActorIcon.gif; a missing resource gives a null image, which paint then
            // skips.
            final javax.swing.ImageIcon image = CollectionUtil.loadIcon("icons/"
                + Character.toUpperCase(((ClassifierPresentation) presentation).getStereotype().charAt(0))
                + ((ClassifierPresentation) presentation).getStereotype().substring(1) + "Icon.gif");
            Figure iconFigure = new Figure() {
                protected void paint(java.awt.Graphics2D g, DrawingContext dc) {
                    if (image != null) {
                        g.drawImage(image.getImage(), (int) x, (int) y, (int) width, (int) height, null);
                    }
                }
            };
            // Centred across the width: a 100-wide box and a 32-wide icon give an offset of 34; y
            // then moves past the icon.
            iconFigure.setBounds(loc.x + (w - ClassifierPresentation.ICON) / 2, y, ClassifierPresentation.ICON, ClassifierPresentation.ICON);
            iconFigure.setSelectable(false);
            addFigure(iconFigure);
            y += ClassifierPresentation.ICON;
        } else if (presentation instanceof ClassifierPresentation && ((ClassifierPresentation) presentation).getStereotype().length() > 0) {
            // Without icon notation, a non-empty stereotype takes one centred row as
            // <<stereotype>>.
            y = addText("<<" + ((ClassifierPresentation) presentation).getStereotype() + ">>", loc.x, y, w, 0.5f, getPresenter());
        }
        // Label presentations show their label text, activations show no name, and every other
        // presentation shows its name.
        String name = presentation instanceof LabelPresentation ? ((LabelPresentation) presentation).getLabel()
            : presentation instanceof ActivationPresentation ? "" : presentation.getName();
        // A message on a link shows its index and name instead, and y returns to the box's top so
        // that the name row starts there whatever was added above.
        if (presentation instanceof MessageCLPresentation && presentation.getModel() instanceof Message) {
            name = textOf((Message) presentation.getModel(), ((MessageCLPresentation) presentation).getParameterVisibility());
            y = loc.y;
        }
        nameText.setLabelText(name);
        nameText.setText(presentation.getName());
        if (presentation instanceof ClassifierRolePresentation) {
            // The lifeline hangs from the middle of the head box.
            ClassifierRolePresentation role = (ClassifierRolePresentation) presentation;
            // Runs from the role's lifeline location straight down to the maximum y at the
            // lifeline's x; it is dashed, one depth deeper and not selectable.
            LineFigure lifeline = new LineFigure(new Pnt2d[] {role.getLifelineLocation(),
                new Pnt2d(role.getLifelineLocX(), role.getLifelineMaxY())});
            lifeline.setLineDash(4);
            lifeline.setDepth(getDepth() + 1);
            lifeline.setSelectable(false);
            addFigure(lifeline);
        }
        if (presentation instanceof UseCasePresentation) {
            // The oval, with the name in its middle or under it.
            boolean within = ((UseCasePresentation) presentation).isWithinOvalName();
            double h = presentation.getHeight();
            // With the name inside, the oval fills the box and the row is centred, so for height
            // 60 the row starts 22.5 down; otherwise the oval is 60 - 15 - 2 = 43 high and the row
            // takes the last 15.
            addOval(loc.x, loc.y, w, within ? h : h - ROW - 2, fill);
            nameText.setRect(new Rectangle2d(loc.x, within ? loc.y + (h - ROW) / 2 : loc.y + h - ROW, w, ROW));
            // Use cases get no compartments and no further rows.
            return;
        }
        if (circle) {
            // A start state is a filled circle, an end state a filled circle in a ring; the name under it.
            double h = presentation.getHeight();
            // Each oval goes behind those before it: the inner circle first, then the ring.
            double d = Math.min(w, h);
            // For a 30 by 20 box d is 20: a start state gets one black circle of 20, while an end
            // state gets a black circle of 12 at offsets 9 and 4 with a white ring of 20 behind
            // it.
            double inner = presentation instanceof FinalStatePresentation ? d - 8 : d;
            addOval(loc.x + (w - inner) / 2, loc.y + (h - inner) / 2, inner, inner, java.awt.Color.BLACK);
            if (inner < d) {
                addOval(loc.x + (w - d) / 2, loc.y + (h - d) / 2, d, d, java.awt.Color.WHITE);
            }
            // The name row sits just under the box, outside its height.
            nameText.setRect(new Rectangle2d(loc.x, loc.y + h, w, ROW));
            return;
        }
        // For the remaining kinds the name takes the next row, then y skips that row plus a gap of
        // 2.
        nameText.setRect(new Rectangle2d(loc.x, y, w, ROW));
        y += ROW + 2;
        // Icon nodes show only the icon and the name, never compartments.
        if (icon) {
            return;
        }
        // Attributes come first and operations start at the y the attributes leave; each
        // compartment appears only when its switch is on.
        if (presentation instanceof ClassifierPresentation && presentation.getModel() instanceof Classifier2) {
            ClassifierPresentation cp = (ClassifierPresentation) presentation;
            Classifier2 cls = (Classifier2) presentation.getModel();
            if (cp.getAllAttributeVisibility()) {
                y = addCompartment(cls.getStructuralFeatures(), loc.x, y, w);
            }
            if (cp.getAllOperationVisibility()) {
                addCompartment(cls.getBehavioralFeatures(), loc.x, y, w);
            }
        }
    }

    /**
     * An unselectable node whose shape is the ellipse inscribed in its bounds, filled with the
     * given colour, which may be null.
     */
    private void addOval(double x, double y, double w, double h, java.awt.Color fill) {
        NodePresentation oval = new NodePresentation(x, y, w, h) {
            protected java.awt.Shape getShape() {
                return new java.awt.geom.Ellipse2D.Double(x, y, width, height);
            }
        };
        oval.setFillMode(2);
        oval.setFillColor(fill);
        oval.setSelectable(false);
        addFigure(oval, true);
    }

    /**
     * Adds one unselectable row at the figure's depth minus one and returns the y for the next
     * row.
     */
    private double addText(String text, double x, double y, double w, float alignment, ElementPresenter presenter) {
        TextFieldLabel label = new TextFieldLabel(presenter);
        label.setLabelText(text);
        label.setAlignment(alignment);
        label.setRect(new Rectangle2d(x, y, w, ROW));
        label.setDepth(getDepth() - 1);
        label.setSelectable(false);
        addFigure(label);
        return y + ROW;
    }

    /**
     * Draws a separator across the width and leaves a gap of 2. It then adds one left-aligned row
     * per feature, inset 4 on each side and with its own presenter for that feature. Starting at
     * 40 with three features, the rows sit at 42, 57 and 72, and 95 is returned after 8 of
     * padding.
     */
    private double addCompartment(List features, double x, double y, double w) {
        LineFigure line = new LineFigure(new Pnt2d[] {new Pnt2d(x, y), new Pnt2d(x + w, y)});
        line.setDepth(getDepth() - 1);
        line.setSelectable(false);
        addFigure(line);
        y += 2;
        for (int i = 0; i < features.size(); i++) {
            y = addText(textOf((ModelElement) features.get(i), (ClassifierPresentation) presentation), x + 4, y, w - 8, 0f,
                new ElementPresenter((ModelElement) features.get(i), presentation));
        }
        return y + 8;
    }

    /**
     * Private gives -, protected #, package ~, and any other kind, null included, gives +.
     */
    private static String visibility(UVisibilityKind v) {
        return UVisibilityKind.PRIVATE.equals(v) ? "-" : UVisibilityKind.PROTECTED.equals(v) ? "#"
            : UVisibilityKind.PACKAGE_PRIVATE.equals(v) ? "~" : "+";
    }

    /** The text of a message: "index: name", without the arguments between its brackets unless they are shown. */
    public static String textOf(Message message, boolean arguments) {
        String name = message.getNameString();
        int open = name.indexOf('(');
        int close = name.lastIndexOf(')');
        return message.getIndex() + ": " + (arguments || open < 0 || close < open ? name
            : name.substring(0, open + 1) + name.substring(close));
    }

    /** "+name : Type" for an attribute, "+name(p : T) : R" for an operation. */
    public static String textOf(ModelElement feature) {
        return textOf(feature, null);
    }

    /**
     * The text as the presentation's switches show it: an attribute's type and initial value
     * ("+name : Type = init"), an operation's parameters, their types and its return type.
     */
    public static String textOf(ModelElement feature, ClassifierPresentation shown) {
        boolean attributeType = shown == null || shown.getAttributeTypeVisibility();
        boolean parameters = shown == null || shown.getParameterVisibility();
        StringBuffer buf = new StringBuffer();
        if (feature instanceof Feature) {
            buf.append(visibility(((Feature) feature).getVisibility()));
        }
        buf.append(feature.getNameString());
        if (feature instanceof StructuralFeature && ((StructuralFeature) feature).getType() != null && attributeType) {
            buf.append(" : ").append(new TypeReference(((StructuralFeature) feature).getType(),
                ((StructuralFeature) feature).getMultiplicity()));
        }
        if (shown != null && shown.getAttributeInitValueVisibility() && feature instanceof Attribute
            && ((Attribute) feature).getInitialValue() != null
            && ((Attribute) feature).getInitialValue().getBody() != null
            && ((Attribute) feature).getInitialValue().getBody().length() > 0) {
            buf.append(" = ").append(((Attribute) feature).getInitialValue().getBody());
        }
        if (feature instanceof Operation) {
            buf.append("(");
            String result = null;
            List params = ((Operation) feature).getParameters();
            for (int i = 0; i < params.size(); i++) {
                ParameterElement p = (ParameterElement) params.get(i);
                String type = p.getType() == null ? "" : new TypeReference(p.getType(), p.getMultiplicity()).toString();
                // A return-kind parameter is not listed but kept as the result, with the last one
                // winning; the others appear only when parameters are shown.
                if (UParameterDirectionKind.RETURN.equals(p.getKind())) {
                    result = type;
                } else if (parameters) {
                    // A comma goes before every listed parameter except the first, which is
                    // detected by the buffer still ending in (; for example +add(x : T, y : T) :
                    // R.
                    buf.append(buf.charAt(buf.length() - 1) == '(' ? "" : ", ").append(p.getNameString());
                    buf.append(shown == null || shown.getParameterTypeVisibility() ? " : " + type : "");
                }
            }
            buf.append(")");
            // The return type appears only if a return parameter exists and the presentation, if
            // any, shows return types.
            if (result != null && (shown == null || shown.getReturnTypeVisibility())) {
                buf.append(" : ").append(result);
            }
        }
        return buf.toString();
    }
}
