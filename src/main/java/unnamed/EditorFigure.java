package unnamed;

/** A property panel whose typed values name types that may have to be made first. */
public interface EditorFigure {
}
