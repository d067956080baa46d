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
    public boolean matches(PropertyChangeEvent event) {
        if (booleanMode)
            return matchesBoolean(event);
        else
            return matchesValues(event);
    }

    private boolean matchesValues(PropertyChangeEvent event) {
        // A criterion left null matches anything. Every non-null criterion must equal the event's
        // value, compared with equals on the configured side.
        if ((propertyName != null && !propertyName.equals(
                event.getPropertyName()))
                || (source != null && !event.getSource().equals(source))
                || (oldValue != null && !oldValue.equals(event.getOldValue()))
                || (newValue != null && !newValue.equals(event.getNewValue())))
            return false;

        return true;
    }

    private boolean matchesBoolean(PropertyChangeEvent event) {
        // Fails when the new value is not a Boolean, including null. The configured old and new
        // values are ignored in this mode.
        if ((propertyName != null && !propertyName.equals(
                event.getPropertyName()))
                || !(event.getNewValue() instanceof Boolean)
                || (source != null && !event.getSource().equals(source))
                || expectedValue != ((Boolean) event.getNewValue())
                        .booleanValue())
            return false;

        return true;
    }

}
