/*
 * Interaction-diagram element that records the classifier it belongs to, names its diagram kind
 * from its runtime type, and saves and restores that classifier through the shared state table
 * under "id_collaboration".
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;

import unnamed.Classifier;
import unnamed.Diagram;
import unnamed.SequenceDiagram;

/**
 *  相互作用図の実装クラス
 */
public class UInteractionDiagramImp extends UModelElementImp implements Diagram {

    public static final long serialVersionUID = 6731307400418838152L;

    protected Classifier collaboration = null;

    public Classifier getCollaboration() {
        return collaboration;
    }

    public void setCollaboration(Classifier value) {
        collaboration = value;
        setChanged();
    }

    public String getDiagramType() {
        // The runtime class decides: an instance that is a SequenceDiagram reports "Sequence
        // Diagram", and any other instance reports "Collaboration Diagram".
        return this instanceof SequenceDiagram ? "Sequence Diagram" : "Collaboration Diagram";
    }

    public String getSearchableTypeString() {
        return "Diagram";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("id_collaboration", collaboration == null ? (Object) Boolean.FALSE : collaboration);
    }

    public void restoreState(Hashtable table) {
        if (table.get("id_collaboration") != null) {
            // Boolean.FALSE, which storeState writes for a null collaboration, fails the
            // Classifier test and restores null.
            collaboration = table.get("id_collaboration") instanceof Classifier ? (Classifier) table.get("id_collaboration") : null;
        }
        super.restoreState(table);
    }
}
