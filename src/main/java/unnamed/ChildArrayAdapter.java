/*
 * Returns the selected elements of a DiagramPanel caller as an array, or null for any other
 * caller.
 */
package unnamed;

public class ChildArrayAdapter extends ArrayAdapter {

    public Object[] getChildren() {
        if (!(caller instanceof DiagramPanel)) {
            return null;
        }
        DiagramPanel panel = (DiagramPanel)caller;
        return panel.getSelectedElements().toArray();
    }

}
