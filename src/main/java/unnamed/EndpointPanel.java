package unnamed;

/** A tab of a link end: its name and definition. */
public class EndpointPanel extends ParameterPanel {

    public void setLinkEnd(LinkEnd end) {
        // The link end is kept only as this tab's model element.
        setModelElement(end);
    }
}
