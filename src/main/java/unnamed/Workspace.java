package unnamed;

/** Where diagrams are laid out and shown. */
public interface Workspace {
}
