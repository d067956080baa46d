package unnamed;

/** A link figure with arrow heads at its ends, for the elements at its ends. */
public abstract class LinkBase extends LinkFigure {

    protected Object startElement;
    protected Object endElement;
    protected int startType;
    protected int endType;
    protected boolean startArrow;
    protected boolean endArrow;
}
