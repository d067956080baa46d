package unnamed;

/** A view that may hold sub-views. */
public interface View {
}
