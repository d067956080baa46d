package unnamed;

import java.util.List;

/** A type reference that JavaParser read and resolves once all files are parsed. */
public abstract class PendingElement {

    /** Resolves the names against the document and its root packages. */
    public abstract void resolve(Document doc, List rootPackages);

    /** The element whose types this entry sets. */
    public abstract ModelElement getElement();
}
