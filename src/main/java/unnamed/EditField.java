/*
 * A diagram text figure that keeps two strings: the label it draws, and an optional edit text that
 * in-place editing starts with. Its text component is created lazily through the subclass's
 * createEditor. paint places the label inside the figure's margins at the chosen alignment, and
 * hits ignores a text whose label is empty.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;

import javax.swing.text.JTextComponent;

import JP.co.obnevio.caddies.golf.geom2D.Rectangle2d;

/**
 * A text of a diagram: it draws its label text in its rectangle, and gives the text that editing
 * in place starts with (the edit text, else the label text).
 */
public abstract class EditField extends ActionFigure {

    protected JTextComponent textComponent;
    protected FieldEditor fieldEditor;
    /**
     * Null means there is no separate edit text, so getEditText falls back to the label.
     */
    private String text = null;
    /**
     * Never null, because setLabelText turns null into "".
     */
    private String labelText = "";
    private String previousLabel = "";
    private Font font = new Font("Dialog", Font.PLAIN, 12);
    /**
     * The fraction of the free width placed to the left of the text.
     */
    private float alignment = 0.0f;
    private boolean wrapped = true;
    private boolean textVisible = true;
    private boolean marked;
    private boolean dirty;
    private int selfState;

    public EditField() {
        // paint passes this value to color() for the text colour.
        fillColor = 2;
    }

    public EditField(ElementPresenter presenter) {
        this();
        setPresenter(presenter);
    }

    /** Makes the text component and its editor. */
    protected abstract void createEditor();

    public JTextComponent getTextField() {
        // Created on first use; the method returns whatever createEditor stored in textComponent.
        if (textComponent == null) {
            createEditor();
        }
        return textComponent;
    }

    /** The text that editing in place starts with. */
    public String getEditText() {
        return text != null ? text : labelText;
    }

    public int getColumnWidth() {
        // Leaves two spare columns with a minimum of four: "Name" gives 6, and an empty text gives
        // 4.
        return Math.max(getEditText().length() + 2, 4);
    }

    public void setSelfState(int state) {
        selfState = state;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** 0 left, 0.5 centre, 1 right. */
    public void setAlignment(float alignment) {
        this.alignment = alignment;
    }

    public void setFont(Font font) {
        // A null font is ignored, so the current font stays.
        if (font != null) {
            this.font = font;
        }
    }

    public Font getFont() {
        return font;
    }

    public void setFontStyle(int style) {
        font = font.deriveFont(style);
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLabelText(String text) {
        labelText = text == null ? "" : text;
    }

    public void setLabel(String text) {
        setLabelText(text);
    }

    public String getLabelText() {
        return labelText;
    }

    public void setPreviousLabel(String label) {
        previousLabel = label;
    }

    public void setTextVisible(boolean visible) {
        textVisible = visible;
    }

    public void setRect(Rectangle2d r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    protected boolean hits(Rectangle2d r) {
        // A text with an empty label can't be hit, so it can't be picked.
        return labelText.length() > 0 && super.hits(r);
    }

    protected void paint(Graphics2D g, DrawingContext dc) {
        // A hidden text or an empty label draws nothing.
        if (!textVisible || labelText.length() == 0) {
            return;
        }
        g.setFont(font);
        g.setColor(color(dc, fillColor));
        double w = g.getFontMetrics().stringWidth(labelText);
        // With x=10, margin=2, width=100, a text 40 wide and alignment 0.5, the free width is
        // 100-4-40=56 and left is 10+2+28=40; if the text is wider than the room, max keeps it at
        // the left margin.
        double left = x + margin + Math.max(0, width - 2 * margin - w) * alignment;
        // The baseline is placed at y plus the ascent, so the top of the text touches the top of
        // the rectangle.
        g.drawString(labelText, (float) left, (float) (y + g.getFontMetrics().getAscent()));
    }
}
