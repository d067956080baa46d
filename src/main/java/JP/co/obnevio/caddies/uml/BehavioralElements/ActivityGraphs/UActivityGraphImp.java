/*
 * Adds an ordered list of partitions to a state machine and marks the object changed whenever that
 * list is edited. Saving writes a copy of the vector under its own key after the parent's entries.
 * Opening takes the stored vector as the new list when it is present, then lets the parent restore
 * its part.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.UStateMachineImp;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.Partition;
import unnamed.PartitionOwner;

/**
 * UActivityGraphImp is a default implementation of an activity graph.
 */
public class UActivityGraphImp extends UStateMachineImp
	implements PartitionOwner {

	public static final long serialVersionUID = 7207632020705004959L;
	
	/**
	 * partitions of this activity graph
	 */
	protected Vector partition = new Vector();
	
	/**
	 * add partition
	 */
	public void addPartition(Partition obj) {
		partition.add(obj);
		setChanged();
	}

	/**
	 * remove partition
	 */
	public void removePartition(Partition obj) {
		partition.remove(obj);
		setChanged();
	}

	/**
	 * remove All partitions
	 */
	public void removeAllPartitions() {
		partition.clear();
		setChanged();
	}

	/**
	 * return partitions
	 */
	public List getPartitions() {
		// Hands out the backing vector itself, so edits made through it do not call setChanged.
		return partition;
	}

	/**
	 * for save
	 */
	public void storeState(Hashtable hash) {
		super.storeState(hash);
		if (partition != null) {
			hash.put("p7", partition.clone());
		}
	}

	/**
	 * for open
	 */
	public void restoreState(Hashtable hash) {
		Vector states = (Vector) hash.get("p7");
		if (states != null) {
			partition = states;
		}

		super.restoreState(hash);
	}

	/**
	 * clone
	 */
	public Object clone() {

		UActivityGraphImp cloneState = (UActivityGraphImp) super.clone();
		// Assigns the copy a vector from CollectionUtil.cloneVector rather than this object's own
		// partition field.
		cloneState.partition = CollectionUtil.cloneVector(partition);
		return cloneState;
	}

	/**
	 * get SearchableName
	 */
	public String getSearchableTypeString() {
		return "ActivityGraph";
	}

}
