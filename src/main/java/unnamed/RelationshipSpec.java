package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds keys into the element map passed to create, plus optional names. A null name means not
 * set, and subclasses build the relationship.
 */
public abstract class RelationshipSpec {
	/** allocation package. */
	public Package owner;

	/** linking source model key. */
	public String sourceKey;

	/** linking target model key. */
	public String targetKey;

	/** Name (role) of link source. */
	public String sourceRoleName= null;

	/** Name (role) of link target. */
	public String targetRoleName= null;

	/** Name of link. */
	public String associationName= null;

	/** list of items applied to the created model object. */
	public List items= new ArrayList();

	/** 
	 * setter of owner.
	 * @param value owner package
	 */
	public void setOwner(Package value) {
		owner= value;
	}

	/**
	 * Setter of member sourceRoleName.
	 * @param role set source role name
	 */
	public void setSourceRoleName(String role) {
		sourceRoleName= role;
	}

	/**
	 * setter of member variable sorceKey.
	 * @param key set source key
	 */
	public void setSourceKey(String key) {
		sourceKey= key;
	}

	/**
	 * setter of member variable targetKey.
	 * @param key set target key
	 */
	public void setTargetKey(String key) {
		targetKey= key;
	}

	/**
	 * setter of member variable targetRoleName.
	 * @param role set target role name
	 */
	public void setTargetRoleName(String role) {
		targetRoleName= role;
	}

	/**
	 * setter of member variable associationName.
	 * @param name set association name
	 */
	public void setAssociationName(String name) {
		associationName= name;
	}

	/**
	 * add item to list.
	 * @param e item
	 */
	public void addItem(ConnectorPoints e) {
		// Items keep insertion order, and duplicates are kept.
		items.add(e);
	}

	/**
	 * create update model object.
	 * @param elementMap Map to preserve id set
	 */
	public abstract void create(Hashtable elementMap);

}
