package unnamed;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.event.EventListenerList;

/**
 * Action that forwards its action events to the registered listeners.
 */
public class EventAction extends AbstractAction {

    /**
     * Classes which implements <code>CommandListener</code> interface cab be
     * registered to <code>EventAction</code>.
     */
    protected static EventListenerList listeners = new EventListenerList();

    /**
     * Stored unchanged into every CommandEvent this action fires; the default is 1.
     */
    protected int                                 eventKind          = 1;

    /**
     * Create new action with specified name.  
     *
     * @param name  title of this action
     */
    public EventAction(String name) {
        this(name, 1);
    }

    /**
     * Create new action with specified name.  
     *
     * @param name  title of this action
     * @param eventKind  kind of event
     */
    public EventAction(String name, int eventKind) {
        super(name);

        setEnabled(true);

        // The listener list is static and shared by all actions, so the dispatcher is registered
        // only by the first action created while the list is empty.
        if(listeners.getListenerCount() < 1) {
            addListener(CommandDispatcher.getInstance());
        }

        this.eventKind = eventKind;
    }

    /**
     * Fires specified <code>ActionEvent</code> to listeners.
     * <code>EventActon</code> fires <code>CommandEvent</code> as
     * fowarding the specified event.  
     */
    public void actionPerformed(ActionEvent event) {

        // A disabled action fires nothing even if invoked directly.
        if(!isEnabled()) {
            return;
        }

        fireEvent(new CommandEvent(
            event.getSource(), event.getID(),
            (String)getValue(NAME), event.getModifiers(), eventKind));
    }

    /**
     * Fires specified <code>CommandEvent</code> to listeners.  
     *
     * @param event  event to fire to listeners
     */
    protected void fireEvent(CommandEvent event) {

        Object[] listenerList = listeners.getListenerList();

        // EventListenerList stores class and listener pairs, so the loop steps by two from the
        // end, calling the most recently added listener first.
        for(int i = listenerList.length-2; i >= 0; i -= 2) {
            // The listener class is looked up by name once and cached in a static field; a missing
            // class throws NoClassDefFoundError.
            if(listenerList[i] == (cachedListenerClass == null ? (cachedListenerClass = loadClass("CommandListener")) : cachedListenerClass)) {
                ((CommandListener)listenerList[i+1]).commandPerformed(event);
            }
        }
    }
    public static  Class cachedListenerClass;

    /**
     * Adds specified to listener to listen to this action.
     *
     * @param listener  listener to listen to this action.
     */
    public void addListener(CommandListener listener) {
        listeners.add(cachedListenerClass == null ? (cachedListenerClass = loadClass("CommandListener")) : cachedListenerClass, listener);
    }

    /**
     * Returns string representation for this object.  
     *
     * @return string representation for this object
     */
    public String toString() {
        return new StringBuffer()
        .append("[NEME=")
        .append(getValue(NAME))
        .append("]")
        .toString();
    }

    /**
     * Kept alongside the superclass's listeners so getRegisteredPropertyChangeListeners can return
     * them.
     */
    private List propertyListeners;

    /**
     * Adds the specified property change <code>listener</code> to this action.
     * 
     * @param listener a listener to add
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
        if (propertyListeners == null)
            propertyListeners = new ArrayList();
        propertyListeners.add(listener);
    }

    /**
     * Removes the specified property change <code>listener</code> to this action.
     * 
     * @param listener a listener to remove
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        if (propertyListeners == null)
            return;
        propertyListeners.remove(listener);
    }

    /**
     * Returns the list of added property change listeners.
     * 
     * @return the list of listeners, or null if none was ever added
     */
    public PropertyChangeListener[] getRegisteredPropertyChangeListeners() {
        if (propertyListeners == null)
            return null;
        // Returns a new array, so callers changing it do not change the registered listeners.
        return (PropertyChangeListener[])propertyListeners.toArray(new PropertyChangeListener[0]);
    }

    public static  Class loadClass(String name) {
        try {
            return Class.forName("unnamed." + name);
        } catch (ClassNotFoundException ex) {
            // Turns the checked exception into an error so callers need no try block.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
