package unnamed;

/** The presenter of a stereotype, as ModelElementFactory finds it. */
public class ad extends StereotypeFactory {

    public ad() {
        super(null);
    }
}
