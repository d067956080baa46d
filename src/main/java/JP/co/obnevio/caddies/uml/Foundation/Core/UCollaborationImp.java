/*
 * Holds a collaboration as a namespace with an optional diagram and a list of interactions. Both
 * are saved under "co_" keys, and clone gives the copy its own interaction list.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.Classifier;
import unnamed.CollectionUtil;
import unnamed.Diagram;

/**
 *  コラボレーションの実装クラス
 */
public class UCollaborationImp extends UNamespaceImp implements Classifier {

    public static final long serialVersionUID = 5630958410736516297L;

    protected Diagram diagram = null;

    public Diagram getDiagram() {
        return diagram;
    }

    public void setDiagram(Diagram value) {
        diagram = value;
        setChanged();
    }

    protected Vector interactions = new Vector();

    public List getInteractions() {
        return interactions;
    }

    /**
     * Accepts any Object, and removeInteraction drops only the first equal entry.
     */
    public void addInteraction(Object value) {
        interactions.add(value);
        setChanged();
    }

    public void removeInteraction(Object value) {
        interactions.remove(value);
        setChanged();
    }

    /**
     * Answers false, unlike the classes here that name a searchable type.
     */
    public boolean isSearchable() {
        return false;
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("co_diagram", diagram == null ? (Object) Boolean.FALSE : diagram);
        table.put("co_interactions", interactions.clone());
    }

    /**
     * An absent co_diagram key keeps the current diagram. The Boolean.FALSE marker written for
     * null, or any other value that is not a Diagram, restores null. The superclass state is
     * restored last.
     */
    public void restoreState(Hashtable table) {
        if (table.get("co_diagram") != null) {
            diagram = table.get("co_diagram") instanceof Diagram ? (Diagram) table.get("co_diagram") : null;
        }
        interactions = restoreVector(table, "co_interactions", interactions);
        super.restoreState(table);
    }

    public Object clone() {
        UCollaborationImp copy = (UCollaborationImp) super.clone();
        copy.interactions = CollectionUtil.copy(interactions);
        return copy;
    }
}
