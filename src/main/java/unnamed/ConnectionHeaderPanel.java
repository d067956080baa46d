package unnamed;

/** The base tab of a connection: its name and definition. */
public class ConnectionHeaderPanel extends ParameterPanel {

    /**
     * Another name for setModelElement with the same element.
     */
    public void setModel(ModelElement model) {
        setModelElement(model);
    }
}
