/*
 * Holds an object flow state's synch flag, its type and inverse type classifiers, and a parameter
 * vector on top of a simple state. Every setter and list edit marks the object changed. storeState
 * writes each reference under one key plus a Boolean presence key. restoreState reads them back,
 * and a false presence key clears the field even if the value key is present. The state reports
 * itself as not searchable.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.USimpleStateImp;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.Classifier2;
import unnamed.CollectionUtil;
import unnamed.ObjectFlowState;
import unnamed.Parameter2;

/**
 * UObjectFlowStateImp is a default implementation of UObjectFlowState.
 */
public class UObjectFlowStateImp extends USimpleStateImp
	implements ObjectFlowState {

	public static final long serialVersionUID = 8460613896272571989L;
	
	/**
	 * UObjectFlowState specific attributes
	 */
	private boolean synch = true;
	private Classifier2 type = null;
	private Classifier2 typeInv = null;
	private Vector parameters = new Vector();

	/**
	 * set synch status
	 */
	public void setSynch(boolean flag) {
		synch = flag;
		setChanged();
	}

	/**
	 * get synch Status
	 */
	public boolean isSynch() {
		return synch;
	}

	/**
	 * set Type
	 */
	public void setType(Classifier2 core) {
		type = core;
		setChanged();
	}

	/**
	 * get Type
	 */
	public Classifier2 getType() {
		return type;
	}

	/**
	 * add Parameter
	 */
	public void addParameter(Parameter2 attr) {
		parameters.add(attr);
		setChanged();
	}

	/**
	 * remove Parameter
	 */
	public void removeParameter(Parameter2 attr) {
		parameters.remove(attr);
		setChanged();
	}

	/**
	 * remove All Parameters
	 */
	public void removeAllParameters() {
		parameters.clear();
		setChanged();
	}

	/**
	 * get Parameters
	 */
	public List getParameters() {
		return parameters;
	}

	/**
	 * set Type Inv
	 */
	public void setTypeInv(Classifier2 core) {
		typeInv = core;
		setChanged();
	}

	/**
	 * get Type Inv
	 */
	public Classifier2 getTypeInv() {
		return typeInv;
	}

	/**
	 * for save
	 */
	public void storeState(Hashtable hash) {
		super.storeState(hash);

		// The presence key records whether a value was saved. For example, a null type writes
		// i23=false and no t9 entry.
		if (type != null) {
			hash.put("t9", type);
			hash.put("i23", new Boolean(true));
		} else {
			hash.put("i23", new Boolean(false));
		}
		if (parameters != null) {
			// The vector is saved as a copy, so later edits to the list do not alter the saved
			// hashtable.
			hash.put("p8", parameters.clone());
			hash.put("i27", new Boolean(true));
		} else {
			hash.put("i27", new Boolean(false));
		}
		if (typeInv != null) {
			hash.put("t10", typeInv);
			hash.put("i24", new Boolean(true));
		} else {
			hash.put("i24", new Boolean(false));
		}
		hash.put("s11", new Boolean(synch));
	}

	/**
	 * for open
	 */
	public void restoreState(Hashtable hash) {
		// The object is marked changed before any field is read, whatever the hashtable holds.
		setChanged();

		Classifier2 core = (Classifier2) hash.get("t9");
		if (core != null) {
			type = core;
		}
		// A false presence key overrides the value key: t9 present with i23=false still leaves
		// type null.
		if (hash.get("i23") != null) {
			if (!((Boolean) hash.get("i23")).booleanValue()) {
				type = null;
			}
		}
		Vector attrs = (Vector) hash.get("p8");
		if (attrs != null) {
			parameters = attrs;
		}
		if (hash.get("i27") != null) {
			if (!((Boolean) hash.get("i27")).booleanValue()) {
				parameters = null;
			}
		}
		core = (Classifier2) hash.get("t10");
		if (core != null) {
			typeInv = core;
		}
		if (hash.get("i24") != null) {
			if (!((Boolean) hash.get("i24")).booleanValue()) {
				typeInv = null;
			}
		}
		// Without s11 the flag keeps its current value, which is true for a new instance.
		if (hash.get("s11") != null) {
			synch = ((Boolean) hash.get("s11")).booleanValue();
		}
		super.restoreState(hash);
	}

	/**
	 * clone
	 */
	public Object clone() {
		UObjectFlowStateImp cloneObject = (UObjectFlowStateImp) super.clone();
		// The copy gets a parameter vector from CollectionUtil.cloneVector and, when type is set,
		// its own clone of the type classifier.
		cloneObject.parameters = CollectionUtil.cloneVector(parameters);
		cloneObject.synch = new Boolean(synch);
		if (type != null) {
			cloneObject.type = (Classifier2) type.clone();
		}
		return cloneObject;
	}

	/**
	 * searchable
	 */
	public boolean isSearchable() {
		return false;
	}

}
