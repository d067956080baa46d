/*
 * A model element that a note may anchor on, with name and search details.
 */
package unnamed;

public interface ModelElementBase extends ModelElement2, NoteEndpoint {
    String getParentName();
    String getSearchableTypeString();
    boolean isSearchable();
}
