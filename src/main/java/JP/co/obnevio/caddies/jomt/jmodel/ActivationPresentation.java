/*
 * Keeps the incoming and outgoing message presentations of an activation box on a lifeline, and
 * classifies the box by its incoming messages. A create message arriving makes it a create target,
 * and a destroy message makes it a destroy target. moveOrdinary hands each other incoming message
 * that has a model over to another activation, updating both lists and the message's target.
 * storeState and restoreState save and restore both lists as copies.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import unnamed.Diagram;
import unnamed.Message;

/**
 * 活性区間のプレゼンテーション: on the lifeline of a classifier role.
 */
public class ActivationPresentation extends RectPresentation {

    public static final long serialVersionUID = 606805870747158598L;


    /**
     * These are the message presentations ending on this activation. getAllIncomeMessages returns
     * this live list itself.
     */
    protected List incomeMessages = new ArrayList();
    protected List outMessages = new ArrayList();

    public List getAllIncomeMessages() {
        return incomeMessages;
    }

    public void addIncomeMessage(MessagePresentation m) {
        incomeMessages.add(m);
        setChanged();
    }

    public void removeIncomeMessage(MessagePresentation m) {
        incomeMessages.remove(m);
        setChanged();
    }

    public void addOutMessage(MessagePresentation m) {
        outMessages.add(m);
        setChanged();
    }

    public void removeOutMessage(MessagePresentation m) {
        outMessages.remove(m);
        setChanged();
    }

    /** Directly on the lifeline: not started by a create message. */
    public boolean isOnClassifierRole() {
        return !isTargetApOfCreateMsg();
    }

    public boolean isTargetApOfCreateMsg() {
        return hasIncome(true);
    }

    public boolean isTargetApOfDestroyMsg() {
        return hasIncome(false);
    }

    /**
     * True when any incoming message's model is a create message (when create is true) or a
     * destroy message (when it is false). Messages without a model are skipped.
     */
    private boolean hasIncome(boolean create) {
        for (int i = 0; i < incomeMessages.size(); i++) {
            Message m = (Message) ((MessagePresentation) incomeMessages.get(i)).getModel();
            if (m != null && (create ? m.isCreateMsg() : m.isDestroyMsg())) {
                return true;
            }
        }
        return false;
    }

    /** Moves the ordinary messages that end on this create target to the activation. */
    public void moveTargetPsOfCreateMsg(ActivationPresentation to) {
        moveOrdinary(to, true);
    }

    public void moveTargetPsOfDestroyMsg(ActivationPresentation to) {
        moveOrdinary(to, false);
    }

    private void moveOrdinary(ActivationPresentation to, boolean create) {
        // Loops over a snapshot, because removeIncomeMessage shrinks the live list during the loop
        // and index-based iteration would skip elements.
        Object[] in = incomeMessages.toArray();
        for (int i = 0; i < in.length; i++) {
            MessagePresentation mp = (MessagePresentation) in[i];
            Message m = (Message) mp.getModel();
            // Messages of the given kind stay here, and so do messages without a model.
            if (m != null && !(create ? m.isCreateMsg() : m.isDestroyMsg())) {
                removeIncomeMessage(mp);
                to.addIncomeMessage(mp);
                mp.setTargetPresentation(to);
            }
        }
    }

    public double getInitialWidth() {
        return 10;
    }

    /** A new activation of 20 high on the lifeline at y, for the messages at y, on the diagram. */
    public static ActivationPresentation on(ClassifierRolePresentation lifeline, double y, Diagram d) {
        ActivationPresentation a = new ActivationPresentation();
        a.setModel(lifeline.getModel());
        a.setDiagram(d);
        a.setSize(a.getInitialWidth(), 20);
        // Centres the 10 by 20 box on the lifeline and on y. For example, a lifeline at x 100 and
        // y 50 put it at (95, 40).
        a.setLocation(new Pnt2d(lifeline.getLifelineLocX() - a.getWidth() / 2, y - 10));
        a.setGroup(lifeline);
        d.addPresentation(a);
        lifeline.updateLifeline();
        return a;
    }

    public void storeState(Hashtable ht) {
        super.storeState(ht);
        // Stores copies, so that later adds and removes do not change the saved state.
        ht.put("ap_income", new ArrayList(incomeMessages));
        ht.put("ap_out", new ArrayList(outMessages));
    }

    public void restoreState(Hashtable ht) {
        // A missing key leaves the list as it is. Copying keeps the stored list untouched by later
        // edits.
        if (ht.get("ap_income") != null) {
            incomeMessages = new ArrayList((List) ht.get("ap_income"));
        }
        if (ht.get("ap_out") != null) {
            outMessages = new ArrayList((List) ht.get("ap_out"));
        }
        super.restoreState(ht);
    }
}
