/*
 * Statechart diagram element that links to its state machine, names its diagram kind from its
 * runtime type, and saves and restores the machine under "sd_stateMachine".
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;

import unnamed.ActivityDiagram;
import unnamed.StateMachine;
import unnamed.StateMachineDiagram;

/**
 *  ステートチャート図の実装クラス
 */
public class UStateChartDiagramImp extends UModelElementImp implements StateMachineDiagram {

    public static final long serialVersionUID = -677542305640939154L;

    protected StateMachine stateMachine = null;

    public StateMachine getStateMachine() {
        return stateMachine;
    }

    public void setStateMachine(StateMachine value) {
        stateMachine = value;
        setChanged();
    }

    public String getDiagramType() {
        // An instance that is also an ActivityDiagram reports "Activity Diagram"; any other
        // instance reports "StateChart Diagram".
        return this instanceof ActivityDiagram ? "Activity Diagram" : "StateChart Diagram";
    }

    public String getSearchableTypeString() {
        return "Diagram";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("sd_stateMachine", stateMachine == null ? (Object) Boolean.FALSE : stateMachine);
    }

    public void restoreState(Hashtable table) {
        // An absent key keeps the current machine. Boolean.FALSE, which storeState writes for
        // null, fails the StateMachine test and restores null.
        if (table.get("sd_stateMachine") != null) {
            stateMachine = table.get("sd_stateMachine") instanceof StateMachine ? (StateMachine) table.get("sd_stateMachine") : null;
        }
        super.restoreState(table);
    }
}
