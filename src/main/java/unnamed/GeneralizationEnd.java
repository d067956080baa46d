package unnamed;

/** A presenter that reconnects the ends of a generalization. */
public interface GeneralizationEnd {

    void setParent(GeneralizableElement parent);

    void setChild(GeneralizableElement child);
}
