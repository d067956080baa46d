package unnamed;

/** The presenter of a note: deleting it detaches it from the elements it annotates. */
public class NoteLink extends ModelElementEditor {

    public NoteLink(DocumentModel doc) {
        super(doc);
    }

    public void delete() {
        Comment note = (Comment) element;
        Object[] annotated = note.getAnnotatedElements().toArray();
        for (int i = 0; i < annotated.length; i++) {
            DocumentModel.recordChange(annotated[i]);
            ((ModelElement) annotated[i]).removeAnnotatedElementInv(note);
        }
        super.delete();
    }
}
