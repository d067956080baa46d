/*
 * Holds the dynamic flag, argument expression and multiplicity that an action state adds to a
 * simple state, and each setter marks the object changed. storeState and restoreState move these
 * three values to and from a hashtable under short keys, alongside the parent's entries.
 * ensureWellFormed runs the parent's checks first and then checks the outgoing transitions. clone
 * gives the copy its own clones of the argument and multiplicity objects.
 */
package JP.co.obnevio.caddies.uml.BehavioralElements.ActivityGraphs;

import JP.co.obnevio.caddies.uml.BehavioralElements.StateMachines.USimpleStateImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UArgListsExpression;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UMultiplicity;
import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;

import java.util.Hashtable;

import unnamed.ElementTransition;
import unnamed.MarkerFigure;

/**
 * UActionStateImp is a default implementation of UActionState.
 */
public class UActionStateImp extends USimpleStateImp implements MarkerFigure {

	public static final long serialVersionUID = 75641589304447495L;
	
	/**
	 * UActionState specific attributes
	 */
	private boolean isDynamic;
	/**
	 * Both may stay null; storeState writes their keys only when they are set, and restoreState
	 * keeps the current value when a key is absent.
	 */
	private UArgListsExpression dynamicArguments;
	private UMultiplicity dynamicMultiplicity;

	/**
	 * set dynamic status
	 */
	public void setDynamicStatus(boolean b) {
		isDynamic = b;
		setChanged();
	}

	/**
	 * get dynamic status
	 */
	public boolean setDynamicStatus() {
		// Takes no argument and returns the flag stored by setDynamicStatus(boolean).
		return isDynamic;
	}

	/**
	 * set dynamic arguments
	 */
	public void setDynamicArguments(UArgListsExpression args) {
		dynamicArguments = args;
		setChanged();
	}

	/**
	 * get dynamic arguments
	 */
	public UArgListsExpression getDynamicArguments() {
		return dynamicArguments;
	}

	/**
	 * set dynamic multiplicity
	 */
	public void setDynamicMultiplicity(UMultiplicity multiplicity) {
		dynamicMultiplicity = multiplicity;
		setChanged();
	}

	/**
	 * get dynamic multiplicity
	 */
	public UMultiplicity getDynamicMultiplicity() {
		return dynamicMultiplicity;
	}

	/**
	 * for save
	 */
	public void storeState(Hashtable hash) {
		super.storeState(hash);

		// The flag is stored unconditionally, so a later open always finds this key.
		hash.put("d8", new Boolean(isDynamic));
		if (dynamicArguments != null) {
			hash.put("d9", dynamicArguments);
		}
		if (dynamicMultiplicity != null) {
			hash.put("d10", dynamicMultiplicity);
		}
	}

	/**
	 * for open
	 */
	public void restoreState(Hashtable hash) {
		// Each key is applied only when present, so a missing entry leaves that field unchanged;
		// this class's entries are read before the parent restores its own.
		Boolean dBool = (Boolean) hash.get("d8");
		if (dBool != null) {
			isDynamic = dBool.booleanValue();
		}
		UArgListsExpression args = (UArgListsExpression) hash.get("d9");
		if (args != null) {
			dynamicArguments = args;
		}
		UMultiplicity multi = (UMultiplicity) hash.get("d10");
		if (multi != null) {
			dynamicMultiplicity = multi;
		}
		super.restoreState(hash);
	}

	/**
	 * Ensures Well Formed
	 */
	public void ensureWellFormed() {
		// throws an UMLSemanticsException if it is not well-formed
		super.ensureWellFormed();

		// Any outgoing transition with a trigger fails the check. For example, with two outgoing
		// transitions where only the second has a trigger, the exception is thrown at index 1.
		for (int i = 0; i < outgoing.size(); i++) {
			if (((ElementTransition)outgoing.get(i)).getTrigger() != null) {
				throw new UMLSemanticsException("ActionStateTransitionHasNoTrigger");
			}
		}

	}

	/**
	 * clone
	 */
	public Object clone() {
		UActionStateImp actionState = (UActionStateImp) super.clone();
		if (dynamicArguments != null) {
			actionState.dynamicArguments = (UArgListsExpression) dynamicArguments.clone();
		}
		if (dynamicMultiplicity != null) {
			actionState.dynamicMultiplicity = (UMultiplicity) dynamicMultiplicity.clone();
		}
		// The boxed value unboxes straight back into the primitive field.
		actionState.isDynamic = new Boolean(isDynamic);
		return actionState;
	}

	/**
	 * get SearchableName
	 */
	public String getSearchableTypeString() {
		return "ActionState";
	}

}
