package unnamed;

import java.util.List;

public class AttributeNamesSetter extends AttributeInit {

	/** Names to set. */
	private String[] names;
	
	/** Attribute created. */
	private Attribute a2;
	
	/** Minimum value. */
	private int mn= 0;
	
	/**
	 * @param a2 createrd Attribute
	 * @param context	contex
	 */
	public AttributeNamesSetter(Attribute a2, Context context) {
		super(a2, context);
		this.a2= a2;
	}

	/**
	 * @param minimum minimum value
	 * @param names array of names
	 */
	public void setNamesAndKind(String[] names, int minimum) {
		// The array is held by reference, not copied.
		this.names= names;
		mn= minimum;
	}

	/**
	 * implements parent class method.
	 * @see AttributeInit#apply(Document, java.util.List)
	 */
	public void apply(Document document, List lstCreated) {
		// Uses whatever names were last set, or null if setNamesAndKind was never called. mn
		// defaults to 0.
		applyNames(document, lstCreated, names, mn);
	}
}
