package unnamed;

/**
 * <b>Parameter</b>
 * classifier parameter property panel
 */
public class ClassifierPropertyPanel extends CompositePresentation
{
	/**
	 * constructor
	 */
	public ClassifierPropertyPanel()
	{
		// The only child panel is the parameter panel.
		super();

		//parameter property panel
		addPanel( new ParameterPanel() );
	}
}
