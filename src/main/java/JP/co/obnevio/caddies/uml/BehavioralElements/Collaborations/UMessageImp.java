package JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations;

import JP.co.obnevio.caddies.uml.Foundation.Core.UModelElementImp;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.Action;
import unnamed.CommunicationConnection;
import unnamed.Diagram;
import unnamed.Guard;
import unnamed.Interaction;
import unnamed.Message;
import unnamed.MessageEnd;

/**
 * This class represents a elements of communication between
 * objects that conveys information with the expectation
 * that activity will ensue.
 * 
 * <p>
 * A Message specifies the sender and receiver of a message
 * as Message ends objects.
 * <p>
 * A Message contains a Action object.
 * <p>
 * A Message is sent by a message end (sender).
 * <p>
 * A Message is received by a message end (receiver).
 * <p>
 * A Message can be a predecessor or successor for other messages.
 * <p>
 * A Message has a guard object.
 * 
 */
public class UMessageImp extends UModelElementImp implements Message {

    //////////////////////////////////////////////////////////////////////
    // fields

    public static final long serialVersionUID = -3326954019552935198L;
    /**
     * Each setter calls setChanged so that observers see each change.
     */
    protected CommunicationConnection communicationConnection;
    protected Vector predecessor = new Vector();
    protected Vector successor = new Vector();
    protected Message activator;
    protected Action action;
    protected MessageEnd sender, receiver;
    protected Interaction interaction;
    protected Guard guard;
    protected String index = null;
    
    /**
     * Return an interaction instance.
     * @return  interaction
     */
    public Interaction getInteraction() {
        return interaction;
    }
    
    /**
     * Set an interaction instance
     * @param inte  interaction instance
     */
    public void setInteraction( Interaction inte ) {
        interaction = inte;
        
        setChanged();
    }
    
    /**
     * Get a communication connection.
     * @return the communication connection
     */
    public CommunicationConnection getCommunicationConnection() {
        return communicationConnection;
    }

    /**
     * Set a communication connection
     * @param p the communication connection
     */
    public void setCommunicationConnection(CommunicationConnection p) {
        communicationConnection = p;
        
        setChanged();
    }

    /**
     * Return predecessor instance.
     * @return  predecessor
     */
    public List getPredecessors() {
        return predecessor;
    }
    
    /**
     * add a predecessor
     * @param mes   predecessor message
     */
    public void addPredecessor(Message mes) {
        predecessor.add(mes);
        
        setChanged();
    }
    
    /**
     * Remove a predecessor
     * @param mes   predecessor message
     */
    public void removePredecessor(Message mes) {
        predecessor.remove(mes);
        
        setChanged();
    }
    
    /**
     * Remove all  predecessor
     */
    public void removeAllPredecessors() {
        predecessor.clear();
        
        setChanged();
    }
    
    /**
     * Add a sccessor message
     * @param mes   successor message
     */
    public void addSuccessor(Message mes) {
        successor.add(mes);
        
        setChanged();
    }
    
    /**
     * Return sccessor instance.
     * @return  successor
     */
    public List getSuccessors() {
        return successor;
    }
    
    /**
     * Remove all  successor
     */
    public void removeAllSuccessors() {
        successor.clear();
        
        setChanged();
    }
    
    /**
     * Remove a successor
     * @param mes   successor message
     */
    public void removeSuccessor(Message mes) {
        successor.remove(mes);
        
        setChanged();
    }

    // constructor
    public UMessageImp() {
    }

    /**
     * Return a activator
     *@return <CODE>Message</CODE> activator
     */
    public Message getActivator() {
        return activator;
    }

    /**
     * Set a activator
     *@param value <code>Message</code> activator
     */
    public void setActivator(Message value) {
        activator = value;
        
        setChanged();
    }

    /**
     * Get a sender
     *@return <CODE>MessageEnd</CODE> sender
     */
    public MessageEnd getSender() {
        return sender;
    }

    /**
     * Set a sender
     *@param value <code>MessageEnd</code> sender
     */
    public void setSender(MessageEnd value) {
        sender = value;
        
        setChanged();
    }

    /**
     * Get a receiver
     *@return <CODE>MessageEnd</CODE> receiver
     */
    public MessageEnd getReceiver() {
        return receiver;
    }

    /**
     * Set a receiver
     *@param value <code>MessageEnd</code> receiver
     */
    public void setReceiver(MessageEnd value) {
        receiver = value;
        
        setChanged();
    }
    
    /**
     * Set a message action
     * @param act   message action
     */
    public void setAction(Action act) {
        action=act;
        
        setChanged();
    }
    
    /**
     * Return a action.
     * @return  action instance  
     */
    public Action getAction() {
        return action;
    }

    /**
     * Get a guard
     *@return <CODE>Guard</CODE> guard
     */
    public Guard getGuard() {
        return guard;
    }

    /**
     * Set a guard
     *@param value <code>Guard</code> guard
     */
    public void setGuard( Guard value ) {
        guard = value;
        setChanged();
    }
    
    /**
     * return a boolean value, meaning is a reutrn message.
     * @return  true=is reutrn message,  false=not is return message
     */
    public boolean isReturnMsg()
    {
        // An action type of 2 is treated as a return message, and a message with no action is
        // never one.
        if( action!=null && action.getActionType()==2 ) return true;
        else return false;
    }
    
    /**
     * return a boolean value, meaning is a create message.
     * @return  true=is create message,  false=not is create message
     */
    public boolean isCreateMsg()
    {
        // An action type of 0 is treated as a create message.
        if( action!=null && action.getActionType()==0 ) return true;
        else return false;
    }

    /**
     * return a boolean value, meaning is a self message.
     * @return  true=is self message,  false=not is self message
     */
    public boolean isSelfMsg()
    {
        // A message is a self message when its sender equals its receiver. With a null sender the
        // result is false even if the receiver is also null.
        if( getSender()!=null && getSender().equals(getReceiver()) ) return true;
        else return false;
    }


    /**
     * return a boolean value, meaning is a destroy message.
     * @return  true=is destroy message,  false=not is destroy message
     */
    public boolean isDestroyMsg()
    {
        // An action type of 6 is treated as a destroy message.
        if( action!=null && action.getActionType()==6 ) return true;
        else return false;
    }

    /**
     * Set message id value.
     */
    public void setIndex( String str ) {
        index = str;
        setChanged();
    }

    /**
     * Return message id value.
     */
    public String getIndex() {
        return index;
    }

    /**
     * Store the instance of this class to a hashtable.
     * @param ht    Hash table
     */
    public void storeState(Hashtable ht) {
        super.storeState(ht);
        
        if( interaction != null ) {
            // The interaction has no presence flag, so once it is set a restore can never clear it
            // back to null.
            ht.put("m5", interaction );
        }
        
        if( communicationConnection != null ) {
            ht.put( "c11", communicationConnection );
            ht.put( "c17", new Boolean( true ) );
        } else {
            ht.put( "c17", new Boolean( false ) );
        }

        // Each nullable field writes a Boolean flag under its own key. True means the value key
        // holds the field, false means the field was null when stored.
        if ( predecessor != null ) {
            // The predecessor and successor lists are stored as shallow clones, so the snapshot
            // does not follow later changes to the lists.
            ht.put( "p6",predecessor.clone() );
            ht.put( "i36", new Boolean( true ) );
        } else {
            ht.put( "i36", new Boolean( false ) );
        }
        
        if ( successor != null ) {
            ht.put( "s17", successor.clone() );
            ht.put( "i37", new Boolean( true ) );
        } else {
            ht.put( "i37", new Boolean( false ) );
        }
        
        if ( activator != null ) {
            ht.put( "a14", activator );
            ht.put( "a19", new Boolean( true ) );
        } else {
            ht.put( "a19", new Boolean( false ) );
        }

        if( sender != null ) {
            ht.put( "s13", sender );
            ht.put( "s19", new Boolean( true ) );
        } else {
            ht.put( "s19", new Boolean( false ) );
        }

        if( receiver != null ) {
            ht.put( "r13", receiver );
            ht.put( "r15", new Boolean( true ) );
        } else {
            ht.put( "r15", new Boolean( false ) );
        }
        
        if ( guard != null ) {
            ht.put( "m7", guard );
            ht.put( "r18", new Boolean( true  ) );
        } else {
            ht.put( "r18", new Boolean( false ) );
        }
        if ( index != null ) {
            ht.put( "m8", index );
            ht.put( "r19", new Boolean( true  ) );
        } else {
            ht.put( "r19", new Boolean( false ) );
        }
        if(action != null) {
            ht.put("a7", action);
            ht.put("i38", new Boolean(true));
        } else {
            ht.put("i38", new Boolean(false));
        }
    }
    
    /**
     * Restore the instance of this class to a hashtable.
     * @param ht    Hash table
     */
    public void restoreState( Hashtable ht ) {
        // setChanged is called before any field is touched, so the object is marked changed even
        // when the table holds no keys for this class.
        setChanged();
        
        Interaction i = (Interaction)ht.get("m5");
        if( i != null ) {
            interaction = i;
        }
        
        CommunicationConnection  c = (CommunicationConnection) ht.get( "c11" );
        if( c != null ) {
            communicationConnection = c;
        }
        // The flag is checked after the value, so a false flag wins over a stale value still in
        // the table. A missing flag leaves the current field alone.
        if( ht.get("c17") != null ) {
            if (!((Boolean)ht.get("c17")).booleanValue()) {
                communicationConnection=null;
            }
        }
        
        Vector     p = (Vector)     ht.get( "p6" );
        if( p != null ) {
            // The Vector from the table is copied, so later edits do not change the snapshot.
            predecessor = (Vector) p.clone();
        }
        if( ht.get( "i36" ) != null ) {
            if (!((Boolean) ht.get("i36")).booleanValue()) {
                // A false flag here sets predecessor to null, and getPredecessors and
                // addPredecessor will then see null.
                predecessor=null;
            }
        }
        
        Vector     s = (Vector)     ht.get( "s17" );
        if( s != null ) {
            successor = (Vector) s.clone();
        }
        if( ht.get( "i37" ) != null ) {
            if (!((Boolean) ht.get("i37")).booleanValue()) {
                successor=null;
            }
        }
        
        Message a = (Message)ht.get("a14");
        if( a != null ) {
            activator = a;
        }
        if( ht.get( "a19" ) != null ) {
            if (!((Boolean) ht.get("a19")).booleanValue()) {
                activator=null;
            }
        }

        MessageEnd s1 = (MessageEnd)ht.get("s13");
        if( s1 != null ) {
            sender = s1;
        }
        if( ht.get("s19") != null ) {
            if (!((Boolean)ht.get("s19")).booleanValue()) {
                sender=null;
            }
        }
        MessageEnd r = (MessageEnd)ht.get("r13");
        if( r != null ) {
            receiver = r;
        }
        if( ht.get("r15") != null ) {
            if (!((Boolean)ht.get("r15")).booleanValue()) {
                receiver=null;
            }
        }
        
        Guard   g = (Guard)   ht.get( "m7" );
        if( g != null ) {
            guard = g;
        }
        if( ht.get( "r18" ) != null ) {
            if (!((Boolean)ht.get("r18")).booleanValue()) {
                guard=null;
            }
        }
        
        String str = (String)ht.get( "m8" );
        if( str != null ) {
            index = str;
        }
        if( ht.get( "r19" ) != null ) {
            if (!((Boolean)ht.get("r19")).booleanValue()) {
                index=null;
            }
        }
        
        Action a1=(Action)ht.get("a7");
        if(a1 != null) {
            action = a1;
        }
        if( ht.get( "i38" ) != null ) {
            if (!((Boolean) ht.get("i38")).booleanValue()) {
                action=null;
            }
        }

        // The superclass state is restored after this class's fields.
        super.restoreState(ht);
    }
    
    /**
     * Return a clone instance of this class.
     * @return  clone instance
     */
    public Object clone() {
        UMessageImp ms = (UMessageImp)super.clone();
        
        // A clone starts with empty predecessor and successor lists, because ordering links are
        // not carried over to the copy.
        ms.predecessor  = new Vector();
        ms.successor    = new Vector();
        if(activator != null) {
            // The activator, action and guard are deep-cloned so the copy does not share them with
            // the original.
            ms.activator    = (Message)activator.clone();
        }
        if(action!=null){
            ms.action=(Action)action.clone();
        }
        if( sender != null ) {
            ms.sender       = (MessageEnd) sender.clone();
        }
        if( receiver != null ) {
            ms.receiver     = (MessageEnd)receiver.clone();
        }

        if( guard != null ) {
            ms.guard  = (Guard)  guard.clone();
        }
        
        return ms;
    }
    
    /**
     * Returns the guard in brackets (if != null), followed by the
     * action (if != null):
     *   [guard] action
     */
    public String toString()
    {
        String strGuard="";
        // For example, guard "x>0" with action "go()" gives "[x>0] go()". With neither set the
        // result is the empty string.
        if(guard!=null) strGuard+="["+guard.toString()+"] ";

        if(action!=null) strGuard+=action.toString();

        return strGuard;
    }

    /**
     * return a parent name of this class.
     * @return      string of parent name
     */
    public String getParentName() {
        // The owner path comes from the first presentation's diagram, and any other presentations
        // are ignored.
        List diag_list=getPresentations();
        if(diag_list!=null && diag_list.size()>0){
            UPresentation presentation=(UPresentation)diag_list.get(0);
            Diagram diag=presentation.getDiagram();
            
            if(diag!=null){
                String diag_name=diag.getNameString();
                String parentName=diag.getParentName();
                
                if(parentName!=null && !parentName.equals("")){
                    // For example, parent "P" and diagram "D" give "P::D". An empty or null parent
                    // gives just "D".
                    diag_name=parentName+"::"+diag_name;
                };

                return diag_name;
            }
        }
	
        // The result is empty when the message has no presentations or the first one has no
        // diagram.
        return "";
    }

    /**
     * Return a searchable type.
     * @return  string of searchable type
     */
    public String getSearchableTypeString() {
        return "Message";
    }
}
