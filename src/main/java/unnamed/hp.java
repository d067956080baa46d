package unnamed;

/** The presenter of a link end, as ModelElementFactory finds it. */
public class hp extends LinkEndEditor {
}
