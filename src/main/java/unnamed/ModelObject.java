package unnamed;

/** The root of the model's element types. */
public interface ModelObject {
}
