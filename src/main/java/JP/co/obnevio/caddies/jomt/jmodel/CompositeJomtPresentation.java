/*
 * Groups presentations: adding or removing a child only sets or unsets that child's group.
 * Membership, counting and lookup all read the client list. It accepts any model, including null,
 * counts as always valid, and on update refreshes through super and then notifies its observers
 * with null.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import java.util.Hashtable;
import java.util.List;
import java.util.Observable;

import unnamed.ModelElement;

/**
 * 複合P<br>
 */
public class CompositeJomtPresentation extends JomtPresentation {

    public static final long serialVersionUID = 4054890495186835072L;

    protected boolean isValidModel(ModelElement newModel) {
        return true;//allow nullModel 
    }

    public void add(JomtPresentation child) {
        // Membership is not kept here; the list returned by getElements is the client list.
        child.setGroup(this);
    }

    public void remove(JomtPresentation child) {
        child.unsetGroup();
    }

    public boolean contains(JomtPresentation child) {
        return getElements().contains(child);
    }

    public int getElementNum() {
        return getElements().size();
    }

    public List getElements() {
        return getClients();
    }

    public boolean isValid() {
        return isValidPReference();
    }

    public boolean isValidPReference() {
        return true;
    }

    public void update(Observable o, Object arg) {
        if (!isValid()) {
            return;
        }
        // The incoming argument is not forwarded; observers always receive null.
        super.update(o, null);
        notifyObservers(null);
    }

    public void storeState(Hashtable ht) {
        super.storeState(ht);
    }

    public void restoreState(Hashtable ht) {
        setChanged();
        super.restoreState(ht);
    }

    public Object clone() {
        return super.clone();
    }

    public String toString() {
        return "[TYPE:" + "CompositeJomtP" + "," + super.toString() + "]";
    }
}
