package unnamed;

/** An object. */
public interface ClassModel extends Instance {
}
