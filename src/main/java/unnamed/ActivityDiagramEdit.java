package unnamed;

/** The presenter of an activity diagram, as ModelElementFactory finds it. */
public class ActivityDiagramEdit extends ActivityDiagramHelper {
}
