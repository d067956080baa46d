package unnamed;

/** What a note anchor may end on. */
public interface NoteEndpoint {
    /**
     * NoteLink annotates an end only if it is also a ModelElement.
     */
    void ensureWellFormed();
}
