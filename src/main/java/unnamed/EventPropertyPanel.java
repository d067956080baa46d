package unnamed;

/**
 * <b>Event</b>
 * event property panel
 */
public class EventPropertyPanel extends CompositePresentation
{
	/**
	 * constructor
	 */
	public EventPropertyPanel()
	{
		// The only child panel is the event panel.
		super();

		//event property panel
		addPanel( new EventPanel());
	}
}
