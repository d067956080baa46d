package unnamed;

/** The presenter of an object diagram, as ModelElementFactory finds it. */
public class ObjectDiagramEdit extends ObjectPresentation2 {
}
