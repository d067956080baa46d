package unnamed;

/** The presenter of a link end, as ModelElementFactory finds it. */
public class LinkEndEdit extends LinkEndEditor {
}
