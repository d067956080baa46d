package unnamed;

/** Gives the children of its caller as an array. */
public abstract class ArrayAdapter {

    /**
     * Protected and unset here, left to subclasses.
     */
    protected Object caller;

    public abstract Object[] getChildren();
}
