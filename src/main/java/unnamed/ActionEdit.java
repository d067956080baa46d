package unnamed;

import JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior.UActionImp;

/** The presenter of an action: an entry, exit or do action of a state, or a transition effect. */
public class ActionEdit extends ModelElementEditor {

    public ActionEdit() {
    }

    public ActionEdit(DocumentModel doc) {
        super(doc);
    }

    public ActionEdit(DocumentModel doc, Action action) {
        super(doc);
        setElement(action);
    }

    public Action createAction(Namespace ns) {
        Action action = new UActionImp();
        // The action joins the model first. A null namespace leaves it in the model without an
        // owner.
        model.addElement(action);
        if (ns != null) {
            addElement(ns, action);
        }
        setElement(action);
        return action;
    }
}
