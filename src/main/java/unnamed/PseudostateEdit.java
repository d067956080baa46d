package unnamed;

/** The presenter of a pseudostate, as ModelElementFactory finds it. */
public class PseudostateEdit extends StateVertexEdit {
}
