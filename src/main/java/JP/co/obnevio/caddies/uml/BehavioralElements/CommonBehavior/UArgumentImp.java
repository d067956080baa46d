package JP.co.obnevio.caddies.uml.BehavioralElements.CommonBehavior;

import JP.co.obnevio.caddies.uml.Foundation.Core.UElementImp;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UExpression;

import java.util.Hashtable;

import unnamed.Argument;

/**
 * This class represents a argument elements that can be passed 
 * in a request method
 * @see         UElementImp
 * 
 */
public class UArgumentImp extends UElementImp implements Argument {

    //////////////////////////////////////////////////////////////////////
    // fields
    
    public static final long serialVersionUID = -3509860322508683888L;
    /**
     * The value stays null until setValue is called, and a null value is simply not stored.
     */
    protected UExpression value=null;
    
    // constructor
    public UArgumentImp() {
    }

    // public methods
    /**
     * get a value
     *@return <CODE>UExpression</CODE> the value
     */
    public UExpression getValue() {
        return value;
    }
    
    /**
     * Set a value
     *@param value <code>UExpression</code> the value
     */
    public void setValue(UExpression value) {
        this.value = value;
        setChanged();
    }
    
    /**
     * Store the instance of this class to a hashtable.
     * @param ht    Hash table
     */
    public void storeState(Hashtable ht) {
        super.storeState(ht);
        
        if(value != null) {
            // A null value writes no key, so a later restore keeps whatever value the object held
            // before.
            ht.put("v0", value);
        }
    }
    
    /**
     * Restore the instance of this class to a hashtable.
     * @param ht    Hash table
     */
    public void restoreState( Hashtable ht ) {
        // The object is marked changed up front, even if "v0" is absent and nothing is restored.
        setChanged();
        
        UExpression v = (UExpression) ht.get( "v0" );
        if( v != null ) {
            value = v;
        }
        
        // The superclass restore runs after this class's own field.
        super.restoreState(ht);
    }
}
