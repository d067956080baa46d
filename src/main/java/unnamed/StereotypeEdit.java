package unnamed;

/** The presenter of a stereotype, as ModelElementFactory finds it. */
public class StereotypeEdit extends StereotypeFactory {

    public StereotypeEdit() {
        // Built with no document.
        super(null);
    }
}
