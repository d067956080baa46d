/*
 * Base state for every diagram presentation: its model, diagram, location, depth and group links.
 * Each setter marks the presentation changed. setModel makes this presentation observe its model,
 * so model changes come in through update. Group membership is kept in two places, the group field
 * here and the group's clients vector, and setGroup and unsetGroup update both together.
 * storeState and restoreState save and restore these fields in a Hashtable under "jp_" keys, with
 * Boolean.FALSE standing for null.
 */
package JP.co.obnevio.caddies.jomt.jmodel;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.geom2D.Vec2d;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;
import JP.co.obnevio.caddies.uml.util.ExObservable;

import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import unnamed.Diagram;
import unnamed.ModelElement;

/**
 * プレゼンテーションの基底クラス: what a diagram shows of a model element, where, and in
 * which depth (a smaller depth is in front). It observes its model and is observed by its figure.
 */
public abstract class JomtPresentation extends ExObservable implements UPresentation, Observer {

    public static final long serialVersionUID = -1306364577286545208L;

    protected ModelElement model = null;
    protected Diagram diagram = null;
    protected Pnt2d location = new Pnt2d();
    protected int depth = 0;
    /**
     * The presentations that have this one as their group.
     */
    protected Vector clients = new Vector();
    protected JomtPresentation group = null;

    public ModelElement getModel() {
        return model;
    }

    /** Shows this model; the model lists this presentation among its presentations. */
    public void setModel(ModelElement newModel) {
        // Rejected models, including null, are ignored without error, so setModel(null) keeps the
        // current model.
        if (!isValidModel(newModel)) {
            return;
        }
        // Stops observing the old model first, so its later changes no longer reach this
        // presentation.
        if (model instanceof ExObservable) {
            ((ExObservable) model).deleteObserver(this);
        }
        model = newModel;
        if (model != null) {
            model.addPresentation(this);
            if (model instanceof ExObservable) {
                ((ExObservable) model).addObserver(this);
            }
        }
        setChanged();
    }

    protected boolean isValidModel(ModelElement newModel) {
        return newModel != null;
    }

    public boolean isValid() {
        return isValidModel(model);
    }

    public Diagram getDiagram() {
        return diagram;
    }

    public void setDiagram(Diagram diagram) {
        this.diagram = diagram;
        setChanged();
    }

    public Pnt2d getLocation() {
        return location;
    }

    public void setLocation(Pnt2d location) {
        this.location = location;
        setChanged();
    }

    public void move(Vec2d v) {
        // Moves the stored point in place, so anyone holding the Pnt2d from getLocation sees it
        // move too.
        location.add(v);
        setChanged();
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
        setChanged();
    }

    public List getClients() {
        return clients;
    }

    public void setGroup(JomtPresentation g) {
        // Leaves any current group first, so the presentation is in only one group's clients. The
        // argument must not be null.
        unsetGroup();
        group = g;
        g.clients.add(this);
        g.setChanged();
        setChanged();
    }

    public void unsetGroup() {
        if (group != null) {
            group.clients.remove(this);
            group.setChanged();
            group = null;
            setChanged();
        }
    }

    public JomtPresentation getGroup() {
        return group;
    }

    public String getName() {
        return model == null ? "" : model.getNameString();
    }

    /** The model changed: so did this presentation. */
    public void update(Observable o, Object arg) {
        setChanged();
    }

    public void storeState(Hashtable ht) {
        super.storeState(ht);
        // A missing model, diagram or group is saved as Boolean.FALSE; restoreState turns any
        // value of the wrong type back into null.
        ht.put("jp_model", model == null ? (Object) Boolean.FALSE : model);
        ht.put("jp_diagram", diagram == null ? (Object) Boolean.FALSE : diagram);
        // Location and clients are saved as copies, so later edits do not change the saved state.
        ht.put("jp_location", location.clone());
        ht.put("jp_depth", Integer.valueOf(depth));
        ht.put("jp_clients", clients.clone());
        ht.put("jp_group", group == null ? (Object) Boolean.FALSE : group);
    }

    public void restoreState(Hashtable ht) {
        // A missing key leaves that field as it is, while a stored FALSE clears it.
        if (ht.get("jp_model") != null) {
            model = ht.get("jp_model") instanceof ModelElement ? (ModelElement) ht.get("jp_model") : null;
        }
        if (ht.get("jp_diagram") != null) {
            diagram = ht.get("jp_diagram") instanceof Diagram ? (Diagram) ht.get("jp_diagram") : null;
        }
        if (ht.get("jp_location") != null) {
            location = (Pnt2d) ((Pnt2d) ht.get("jp_location")).clone();
        }
        if (ht.get("jp_depth") != null) {
            depth = ((Integer) ht.get("jp_depth")).intValue();
        }
        if (ht.get("jp_clients") != null) {
            clients = (Vector) ((Vector) ht.get("jp_clients")).clone();
        }
        if (ht.get("jp_group") != null) {
            group = ht.get("jp_group") instanceof JomtPresentation ? (JomtPresentation) ht.get("jp_group") : null;
        }
        // Marks the change before handing the rest of the table to the superclass.
        setChanged();
        super.restoreState(ht);
    }

    public Object clone() {
        // Model and diagram stay shared with the original. The copy gets its own location, no
        // clients and no group, so it joins no group's membership.
        JomtPresentation copy = (JomtPresentation) super.clone();
        copy.location = (Pnt2d) location.clone();
        copy.clients = new Vector();
        copy.group = null;
        return copy;
    }

    public String toString() {
        return getClass().getName() + "[" + getName() + "]";
    }
}
