package unnamed;

/** The base tab of a transition: its name and definition. */
public class EventPanel extends ParameterPanel {
}
