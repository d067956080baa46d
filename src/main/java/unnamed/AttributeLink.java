package unnamed;

/** A slot: the value of an attribute of an instance. */
public interface AttributeLink extends ModelElement {
    Attribute getAttribute();
    void setAttribute(Attribute attribute);
    Instance getInstance();
    void setInstance(Instance instance);
    LinkEnd getLinkEnd();
    void setLinkEnd(LinkEnd end);
    /**
     * The value held is itself an Instance, not plain text.
     */
    Instance getValue();
    void setValue(Instance value);
}
