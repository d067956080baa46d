/*
 * Models a swimlane partition as a list of member model elements plus a reference to the owning
 * activity graph, and each edit marks the object changed. storeState and restoreState move the
 * owner and a copy of the contents through the hashtable; restoreState lets the parent restore its
 * entries last. getParentName builds a qualified name from the diagram of the first presentation.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.Diagram;
import unnamed.ModelElement;
import unnamed.Partition;
import unnamed.PartitionOwner;

/**
 * UPartitionImp is a default implementation of UPartition.
 */
public class UPartitionImp extends UModelElementImp
	implements Partition {
	
	public static final long serialVersionUID = 6056679042194861678L;

	/**
	 * contents and owning activity graph
	 */
	private Vector contents = new Vector();
	/**
	 * setActivityGraph only stores this reference; it does not add the partition to the owner's
	 * partition list.
	 */
	private PartitionOwner activityGraph = null;

	/**
	 * add content
	 */
	public void addContent(ModelElement obj) {
		contents.add(obj);
		setChanged();
	}

	/**
	 * remove content
	 */
	public void removeContent(ModelElement obj) {
		contents.remove(obj);
		setChanged();
	}

	/**
	 * remove All element
	 */
	public void removeAllContents() {
		contents.clear();
		setChanged();
	}

	/**
	 * return contents
	 */
	public List getContents() {
		return contents;
	}

	/**
	 * set activityGraph
	 */
	public void setActivityGraph (PartitionOwner state) {
		activityGraph = state;
		setChanged();
	}

	/**
	 * get activityGraph
	 */
	public PartitionOwner getActivityGraph () {
		return activityGraph;
	}

	/**
	 * for save
	 */
	public void storeState (Hashtable hash) {
		super.storeState(hash);
		if (activityGraph != null) {
			hash.put( "a16",activityGraph );
		}
		if (contents != null) {
			hash.put( "c13",contents.clone() );
		}
	}

	/**
	 * for open
	 */
	public void restoreState(Hashtable hash) {
		// Absent keys leave the owner and contents as they are, and the parent's fields are
		// restored after this class's.
		setChanged();
		PartitionOwner state = (PartitionOwner) hash.get( "a16" );
		if (state != null) {
			activityGraph = state;
		}
		Vector parts = (Vector) hash.get( "c13" );
		if (parts != null) {
			contents = parts;
		}
		super.restoreState(hash);
	}

	/**
	 * contains content
	 */
	public boolean containsContent(ModelElement content) {
		return contents.contains(content);
	}

	/**
	 * clone
	 */
	public Object clone() {
		UPartitionImp cloneState = (UPartitionImp) super.clone();
		// The copy gets contents from CollectionUtil.cloneVector; activityGraph is not reassigned
		// here.
		cloneState.contents = CollectionUtil.cloneVector(contents);

		return cloneState;
	}

	public String getParentName() {
		// Only the first presentation's diagram is used. With no presentations, or no diagram, the
		// result is the empty string.
		List presentations = getPresentations();
		if (presentations != null && presentations.size() > 0) {
			UPresentation pre = (UPresentation) presentations.get(0);
			Diagram diagram = pre.getDiagram();
			if (diagram != null) {
				String dname = diagram.getNameString();
				String parent = diagram.getParentName();
				// A diagram named Lane1 under parent Pkg gives Pkg::Lane1, while a null or empty
				// parent returns the bare diagram name.
				if (parent != null && !parent.equals("")) {
					dname = parent + "::" + dname;
				}
				return dname;
			}
		}
		return "";
	}

	public String getSearchableTypeString() {
		return "Swimlane";
	}
}
