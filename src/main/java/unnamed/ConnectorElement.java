package unnamed;

/** What owns the points of a connector. */
public interface ConnectorElement {
}
