package unnamed;

/** An action state. */
public interface MarkerElement extends SimpleState {
}
