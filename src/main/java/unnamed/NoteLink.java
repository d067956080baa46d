package unnamed;

/** The presenter of a note: deleting it detaches it from the elements it annotates. */
public class NoteLink extends ModelElementEditor {

    public NoteLink(DocumentModel doc) {
        super(doc);
    }

    /** The note annotates the element at its source end. */
    public void setSource(NoteEndpoint end) {
        annotate(end);
    }

    public void setTarget(NoteEndpoint end) {
        annotate(end);
    }

    private void annotate(NoteEndpoint end) {
        // An end that is not a ModelElement, or that is the note itself, is ignored. So a note
        // never annotates itself.
        if (element instanceof Comment && end instanceof ModelElement && end != element) {
            Comment note = (Comment) element;
            // Both sides are recorded before either changes, because the link is stored on both of
            // them.
            DocumentModel.recordChange(note);
            DocumentModel.recordChange(end);
            note.addAnnotatedElement((ModelElement) end);
            ((ModelElement) end).addAnnotatedElementInv(note);
        }
    }

    public void delete() {
        Comment note = (Comment) element;
        // Taken as an array first, so the loop does not depend on whether removing an inverse link
        // alters the note's list.
        Object[] annotated = note.getAnnotatedElements().toArray();
        for (int i = 0; i < annotated.length; i++) {
            DocumentModel.recordChange(annotated[i]);
            ((ModelElement) annotated[i]).removeAnnotatedElementInv(note);
        }
        // Inverse links are cleared first, so no element keeps a link to the deleted note.
        super.delete();
    }
}
