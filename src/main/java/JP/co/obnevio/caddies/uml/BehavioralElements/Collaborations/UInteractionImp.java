package JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.Classifier;
import unnamed.Interaction;
import unnamed.Message;

/**
 * This class represents an Interaction.
 * <p>
 * A Interaction knows the messages added to it.
 * <p>
 * A Interaction knows the context which is the namespace in which Messages occur.
 * 
 */
public class UInteractionImp extends UModelElementImp implements Interaction {

    //////////////////////////////////////////////////////////////////////
    // fields

    public static final long serialVersionUID = 7906886745068039595L;
    /**
     * Messages are kept in insertion order, and duplicates are allowed because addMessage does not
     * check for them.
     */
    protected Vector message = new Vector();    
    public Classifier context = null;
    
    /**
     * Set a context
     * @param context
     */
	public void setContext(Classifier context) {
		this.context = context;
        setChanged();
	}
	
	/**
	 * Get a context
	 */
	public Classifier getContext() {
		return this.context;
	}

    // constructor
    public UInteractionImp() {
    }

    // public methods
    public List getMessages() { return message; }
    /**
     * getMessages returns this live Vector, so callers that change the list skip setChanged.
     */
    public void addMessage(Message msg) { message.add(msg); setChanged(); }
    public void removeMessage(Message msg) { message.remove(msg); setChanged(); }
    public void removeAllMessages() { message.clear(); setChanged(); }
    
    /**
     * Store the instance of this class to a hashtable.
     * @param ht    Hash table
     */
    public void storeState(Hashtable ht) {
        super.storeState(ht);
        
        // The "i9" flag records whether a context was stored, so a restore can tell a null context
        // apart from a missing key.
        if ( context != null ) {
            ht.put( "i8", context );
            ht.put( "i9", new Boolean( true ) );
        } else {
            ht.put( "i9", new Boolean( false ) );
        }

        if ( message != null ) {
            // The stored list is a shallow clone, so later add or remove calls leave the snapshot
            // alone while the Message objects themselves stay shared.
            ht.put( "m4", message.clone() );
        }
    }
    
    /**
     * Restore the instance of this class to a hashtable.
     * @param ht    Hash table
     */
    public void restoreState( Hashtable ht ) {
        // A context is only applied when "i8" is present, and a false "i9" then clears it, so a
        // table without either key leaves the current context unchanged.
        Classifier c = (Classifier) ht.get("i8");
        if( c != null ) {
            context = c;
        }
        
        if( ht.get("i9") != null)  {
            if (!((Boolean)ht.get("i9")).booleanValue()) context=null;
        }
        
        Vector m = (Vector)ht.get("m4");
        if( m != null ) {
            // The restored Vector is copied, so later edits do not change the table.
            message = (Vector) m.clone();
        }
        
        // The superclass restores its own state last, after this class's fields are set.
        super.restoreState(ht);
    }
    
    /**
     * Return a clone instance of this class.
     * @return  clone instance
     */
    public Object clone() {
        UInteractionImp inte = (UInteractionImp)super.clone();
        inte.message = (Vector) message.clone();
        return inte;
    }

    
    /**
     * Return this instance is searchable or not.
     * @return true=searchable,    false=not search
     */
    public boolean isSearchable() {
        // Interactions are always reported as not searchable.
        return false;
    }
}
