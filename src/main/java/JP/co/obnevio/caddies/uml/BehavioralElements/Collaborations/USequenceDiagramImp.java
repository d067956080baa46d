package JP.co.obnevio.caddies.uml.BehavioralElements.Collaborations;

import unnamed.SequenceDiagram;

/**
 * Implementation of a sequence diagram.
 * 
 * @see         UInteractionDiagramImp
 */
public class USequenceDiagramImp extends UInteractionDiagramImp implements SequenceDiagram {
    
    /**
     * Only the serial id is added here, and all behaviour comes from UInteractionImp's diagram
     * superclass.
     */
    public static final long serialVersionUID = 2174757928928278899L;


    /**
     * constructor: instantiate an USequenceDiagram object.
     * 
     */
    public USequenceDiagramImp() {
        // The constructor only delegates to the superclass.
        super();
    }
}
