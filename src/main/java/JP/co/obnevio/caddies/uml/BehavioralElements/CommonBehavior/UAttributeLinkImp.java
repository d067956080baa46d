package JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;

import unnamed.AttributeLink;
import unnamed.Attribute;
import unnamed.Instance;
import unnamed.LinkEnd;

/**
 * This class represents the instantiation of an Attribute.
 *
 */
public class UAttributeLinkImp extends UModelElementImp implements AttributeLink{
    
	/**
	 * Unlike its sibling classes, this class declares no serialVersionUID.
	 */
	protected Attribute attribute;
	protected Instance instance;
	protected LinkEnd linkEnd;
	protected Instance value;
	/**
	 * get a attribute
	 *@return <CODE>Attribute</CODE> the attribute
	 */
	public Attribute getAttribute() {
		return attribute;
	}
	/**
	 * get a instance
	 *@return <CODE>Instance</CODE> the instance
	 */
	public Instance getInstance() {
		return instance;
	}
	/**
	 * get a link end
	 *@return <CODE>LinkEnd</CODE> the link end
	 */
	public LinkEnd getLinkEnd() {
		return linkEnd;
	}
	/**
	 * get a value
	 *@return <CODE>Instance</CODE> the value
	 */
	public Instance getValue() {
		return value;
	}

	/**
	 * Set a attribute
	 *@param value <code>Attribute</code> the attribute
	 */
	public void setAttribute(Attribute value) {
		attribute= value;
        setChanged();
	}
	/**
	 * Set a instance
	 *@param value <code>Instance</code> the instance
	 */
	public void setInstance(Instance value) {
		instance = value;
        setChanged();
	}
	/**
	 * Set a link end
	 *@param value <code>LinkEnd</code> the linklend 
	 */
	public void setLinkEnd(LinkEnd value) {
		linkEnd = value;
        setChanged();
	}
	/**
	 * Set a value
	 *@param value <code>Instance</code> the value
	 */
	public void setValue(Instance value) {
		this.value = value;
        setChanged();
	}
	
    /**
     * restore state of the class by the Hashtable 
     *@param ht <code>Hashtable</code> table 
     *
     */
    public void restoreState( Hashtable ht ) {
        // Every key here is optional. A missing key leaves the current field as it is, so a
        // restore can set fields but never clear them to null.
        Attribute a = (Attribute)ht.get("a20");
        if( a != null ) {
            attribute = a;
        }
        
        Instance i = (Instance)ht.get("i6");
        if( i != null ) {
            instance = i;
        }
        
        LinkEnd l = (LinkEnd)ht.get("a22");
        if( l != null ) {
            linkEnd = l;
        }
        
        Instance v = (Instance)ht.get("a23");
        if( v != null ) {
            value = v;
        }
        
        // The superclass restore runs last, after these fields are set.
        super.restoreState(ht);
    }
    
    /**
     * store state of the class by the Hashtable 
     *@param ht <code>Hashtable</code> table 
     *
     */
    public void storeState(Hashtable ht) {
        // Unlike restoreState, the superclass state is stored first.
        super.storeState( ht );
        
        if( attribute != null ) {
            ht.put("a20", attribute);
        }
        
        if( instance != null ) {
            ht.put("i6", instance);
        }
        
        // The value is written under "a23" and the link end under "a22", and restoreState reads
        // those same keys back.
        if( value != null ) {
            ht.put("a23", value);
        }
        
        if( linkEnd != null ) {
            ht.put("a22", linkEnd);
        }
    }
}
