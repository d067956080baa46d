package unnamed;

/** Finds the presenter of an element in the document set last. */
public class ModelUtil {

    /**
     * Shared by all callers; getEditor uses the document set last.
     */
    private static DocumentModel document;

    public static void setDocument(DocumentModel doc) {
        document = doc;
        // The factory gets the same document as the note and anchor presenters.
        ModelElementFactory.setContext(doc);
    }

    /** The presenter of the element; notes and anchors have their own. */
    public static NamedElementBuilder getEditor(ModelElement e) {
        // Notes and anchors get a new presenter on each call, bound to the current document.
        if (e instanceof Note) {
            NoteLink editor = new NoteLink(document);
            editor.setElement(e);
            return editor;
        }
        if (e instanceof Anchor) {
            AnchorEnd editor = new AnchorEnd(document);
            editor.setElement(e);
            return editor;
        }
        return ModelElementFactory.getPresenter(e);
    }
}
