package unnamed;

import java.beans.PropertyChangeEvent;

import javax.swing.Action;

/**
 * This class encapsulates a certain way of reacting on a property-change
 * action. The developer has to implement an execute-method.
 * 
 * A Filter can be configured to determine which property-changes to react on:
 * distinct property-names, sources, old and new values or change values for
 * boolean properties.
 * 
 */
public abstract class PropertyChangeFilter {

    private Object source;

    private String propertyName;

    private Object oldValue;

    private Object newValue;

    private Action action;

    private boolean booleanMode = false;

    private boolean expectedValue;

    public void configure(Object source_, String propertyName_,
            Object oldValue_, Object newValue_, Action action_) {
        source = source_;
        propertyName = propertyName_;
        oldValue = oldValue_;
        newValue = newValue_;
        action = action_;
    }

    /**
     * Runs the reaction for a matching event. matches itself never calls it.
     */
    public abstract void execute();

    /**
     * The mode decides which set of criteria applies. The other set is ignored.
     */
    public boolean matches(PropertyChangeEvent arg0) {
        if (booleanMode)
            return matchesBoolean(arg0);
        else
            return matchesValues(arg0);
    }

    private boolean matchesValues(PropertyChangeEvent arg0) {
        // A criterion left null matches anything. Every non-null criterion must equal the event's
        // value, compared with equals on the configured side.
        if ((propertyName != null && !propertyName.equals(
                arg0.getPropertyName()))
                || (source != null && !arg0.getSource().equals(source))
                || (oldValue != null && !oldValue.equals(arg0.getOldValue()))
                || (newValue != null && !newValue.equals(arg0.getNewValue())))
            return false;

        return true;
    }

    private boolean matchesBoolean(PropertyChangeEvent arg0) {
        // Fails when the new value is not a Boolean, including null. The configured old and new
        // values are ignored in this mode.
        if ((propertyName != null && !propertyName.equals(
                arg0.getPropertyName()))
                || !(arg0.getNewValue() instanceof Boolean)
                || (source != null && !arg0.getSource().equals(source))
                || expectedValue != ((Boolean) arg0.getNewValue())
                        .booleanValue())
            return false;

        return true;
    }

}
