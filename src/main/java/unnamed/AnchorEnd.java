package unnamed;

/** The presenter of a note's anchor; see NoteLink. */
public class AnchorEnd extends NoteLink {

    /**
     * Adds nothing to NoteLink except this constructor.
     */
    public AnchorEnd(DocumentModel doc) {
        super(doc);
    }
}
