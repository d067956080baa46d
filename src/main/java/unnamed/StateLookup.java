package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.StatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.StateVertexPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.SubmachineStatePresentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * A Utility class for finding states by location.
 */
public class StateLookup {

	/**
	 * Only static methods; the constructor is protected so the class is not instantiated from
	 * outside.
	 */
	protected StateLookup() {
		super();
	}
	
	/**
	 * Find the innermost composite state at this location ignoring nodes
	 * found in the exclusion list. Returns the top state if none is found.
	 * 
	 * @param sd StateMachineDiagram to search in.
	 * @param loc The location.
	 * @param excludedNodes List of states to avoid.
	 */
	public static CompositeState findStateAtExcluding(StateMachineDiagram sd, Pnt2d loc,
									List excludedNodes)
	{
		StatePresentation node = null;
		CompositeState foundState = null;
		// Keeps the match with the smallest depth. Because the comparison is strict, the first
		// match wins on equal depth.
		int smallestDepth = Integer.MAX_VALUE;
		
		for(Iterator i = sd.getPresentations().iterator(); i.hasNext(); )
   	 	{
   	 	    Object element = i.next();
       		// Exclusion compares presentations, not models.
       		if(excludedNodes != null && excludedNodes.contains(element))
 				continue;
   	 		// Submachine states are skipped here and left to findSubmachineAt.
   	 		if (!(element instanceof CompositeStatePresentation) || (element instanceof SubmachineStatePresentation)) continue;
		 	node = (StatePresentation)element;
			if(node.getRect().contains(loc) && smallestDepth > node.getDepth())
   		{
   		    smallestDepth = node.getDepth();
   			foundState = (CompositeState)node.getModel();
   		}
        }
		if (foundState == null) {
			// With no match, the state machine's top state is returned.
			foundState = (CompositeState)sd.getStateMachine().getTop();
		}

		return foundState;
	}
/**
 * Find the innermost submachine state at this location ignoring nodes
 * found in the exclusion list. Returns null if none is found.
 */

public static SubmachineState findSubmachineAt(StateMachineDiagram sd, Pnt2d loc, List excludedNodes)
{
	StatePresentation node = null;
	SubmachineState foundState = null;
	int smallestDepth = Integer.MAX_VALUE;

	for(Iterator i = sd.getPresentations().iterator(); i.hasNext(); )
	{
		Object element = i.next();
		if(excludedNodes != null && excludedNodes.contains(element))
			continue;
		if (!(element instanceof SubmachineStatePresentation)) continue;
		node = (StatePresentation)element;
		if(node.getRect().contains(loc) && smallestDepth > node.getDepth())
		{
			smallestDepth = node.getDepth();
			foundState = (SubmachineState)node.getModel();
		}
	}
	// Null when no submachine contains the location.
	return foundState;
}

	/**
	 * Find a state at this location
	 * @param sd StateMachineDiagram to search in.
	 * @param loc The location.
	 */
	public static CompositeState findStateAt(StateMachineDiagram sd, Pnt2d loc)
	{
		return findStateAtExcluding(sd, loc, null);
	}
	
	/**
	 * Find the innermost composite state at this location in the current
	 * diagram. Returns the top state of sd if none is found.
	 * 
	 * @param sd StateMachineDiagram whose top state is the fallback.
	 * @param excludedNodes List of states to avoid.
	 * @param loc The location.
	 */
	public static CompositeState findStateAtInDiagram(StateMachineDiagram sd, 
									List excludedNodes,
									Pnt2d loc)
	{
		CompositeState foundState = null;
		int smallestDepth = Integer.MAX_VALUE;

		CompositeStatePresentation csp;
		
        // Searches the editor's current diagram; sd is used only for the top-state fallback.
        Iterator i = (AppContext.instance.getEditor().getCurrentDiagram()).
        getPresentations().iterator();
		List excludedModels = null;

		if(excludedNodes != null)
		{
			// Exclusion here is by model, and includes the subvertices of excluded composite
			// states, so no location inside an excluded state matches.
			excludedModels = collectModels(excludedNodes);
		}

		while(i.hasNext())
		{
   	 		Object element = i.next();
   	 		if(!(element instanceof CompositeStatePresentation) || (element instanceof SubmachineStatePresentation)) 
				continue;
			csp = (CompositeStatePresentation) element;
			if (excludedModels != null && excludedModels.contains(csp.getModel()))
				continue;

			if (csp == null)
				continue;

			if (!csp.getRect().contains(loc))
				continue;
				
			// Equal depth keeps the earlier match.
			if (smallestDepth <= csp.getDepth()) continue;
			smallestDepth = csp.getDepth();
			foundState = (CompositeState) csp.getModel();
   		}
        
		if (foundState == null) {
			foundState = (CompositeState)sd.getStateMachine().getTop();
		}
		
		return foundState;
	}	


	/**
	 * This method collects child state models.
	 * @param presentations the nodes
	 * @return a list of models which represent the param presentations nodes and child state models.
	 */

	public static List collectModels(List presentations)
	{
		List models = new ArrayList();

		if(presentations == null)
			return models;
			
		Iterator i = presentations.iterator();
		
		while(i.hasNext())
		{
			Object element = i.next();
			
			// Presentations that are not state vertices add nothing.
			if(!(element instanceof StateVertexPresentation))
				continue;
			
			StateVertexPresentation p = (StateVertexPresentation)element;
			
			models.add(p.getModel());
			
			if(p instanceof CompositeStatePresentation)
				models.addAll(collectSubvertexes((CompositeState)p.getModel()));
		}
		
		return models;
	}
	
	public static List collectSubvertexes(CompositeState state)
	{
		List subvertexes = state.getSubvertexes();
		Iterator i = subvertexes.iterator();
		List concurrents = new ArrayList();
		
		// The result holds all direct subvertices. Only elements that are both Region and
		// CompositeState are searched recursively.
		concurrents.addAll(subvertexes);
		
		while(i.hasNext())
		{
			Object element = i.next();
			
			if(!(element instanceof Region))
				continue;
			
			if(!(element instanceof CompositeState))
				continue;
			
			List temp = collectSubvertexes((CompositeState)element);
			
			if(temp != null)
				concurrents.addAll(temp);
		}
		
		return concurrents;
	}
}
