/*
 * Presents an activity graph as the state machine of a statechart diagram. The graph getter and
 * setter go through the parent's state machine slot, and the getter casts the result to
 * PartitionOwner. Removing a swimlane presentation first calls its preRemove hook.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.obnevio.caddies.jomt.jmodel.SwimlanePresentation;
import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UStateChartDiagramImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import unnamed.ActivityDiagram;
import unnamed.PartitionOwner;

/**
 * UActivityDiagramImp is default implementation of UActivityDiagram.
 */
public class UActivityDiagramImp extends UStateChartDiagramImp
	implements ActivityDiagram {
	
	public static final long serialVersionUID = -1180966599453412129L;

	/**
	 * get activity graph
	 */
	public PartitionOwner getActivityGraph() {
		// Throws ClassCastException if the stored state machine is not a PartitionOwner.
		return (PartitionOwner) getStateMachine();
	}

	/**
	 * set activity graph
	 */
	public void setActivityGraph(PartitionOwner state) {
		setStateMachine(state);
	}

	/**
	 * remove Presentation
	 */
	public void removePresentation(UPresentation figure) {
		if (figure instanceof SwimlanePresentation) {
			((SwimlanePresentation) figure).preRemove();
		}
		super.removePresentation(figure);
	}

	/**
	 * clone ActivityDiagram
	 */
	public Object clone() {
		return super.clone();
	}
}
