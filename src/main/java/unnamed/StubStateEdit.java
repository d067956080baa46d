package unnamed;

/** The presenter of a stub state, as ModelElementFactory finds it. */
public class StubStateEdit extends StateVertexEdit {
}
