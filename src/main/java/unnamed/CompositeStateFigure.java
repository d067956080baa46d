/*
 * Draws a composite state as a rounded body rectangle, a name label, a separator line and one text
 * label per entry, do, exit or internal-transition action, all taken from a
 * CompositeStatePresentation. The constructor and refresh both run createFigures, which builds the
 * fixed figures once and grows or shrinks actionFigures to match the presentation's action count,
 * and then layoutFigures, which places every figure from the presentation's location and size.
 * update handles model changes: it does a full refresh, or only a depth resync while the static
 * deferredUpdate flag is set. Line styles, layers and depths are reapplied on every rebuild.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.jomt.jmodel.CompositeStatePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Observable;

/**
 * Presenter class for a CompositeState represented using
 * in a UML StateDiagram.<BR>
 *
 */

public class CompositeStateFigure extends DiagramPresentationBase {

    protected RectFigure bodyFigure;
    protected TextFieldLabel labelFigure;  	// The label field
   	protected List actionFigures = new ArrayList(); // Action Values
   	protected LineFigure separatorLine;
   	
   	/**
   	 * bodyWidth is the body's outline width, lineWidth the width of the labels and separator;
   	 * lineStyle applies to body and labels, and cornerRadius rounds the body.
   	 */
   	private int bodyWidth = 2; 
   	private int lineStyle = 2;
   	private int cornerRadius = 7;
   	private int lineWidth = 2;

    /**
     * Shared by every instance: while it is true, update only recomputes child depths instead of
     * rebuilding and laying out.
     */
    public static boolean deferredUpdate = false;

    /**
     * Constructor for the CompositeStateFigure.
     */
    public CompositeStateFigure(UPresentation up) {
        super();
        
        // The presenter must be set before createFigures runs, since that method reads the
        // presentation and the model through it.
        setPresenter( new ElementPresenter(up.getModel(), up));
        setDepth(((JomtPresentation)up).getDepth());
        setUpdatable(false);

        createFigures();
        // refresh runs createFigures a second time; because the fixed figures now exist, that pass
        // only reconciles the action labels before layout.
        refresh();
    }


    public void setHighlighted(boolean highlighted) {
        bodyFigure.setHighlighted(highlighted);
        refresh();
    }

    /**
     * Update the state of this component based on the model
     */
    public void refresh() {
        CompositeStatePresentation icp =
            (CompositeStatePresentation)getPresenter().getPresentation();
       
        // The depth is copied from the presentation first, so the setDepths call inside
        // createFigures places the children relative to the current value.
        setDepth(icp.getDepth());
        createFigures();
        layoutFigures();
 }
    
    public void update(Observable o, Object obj) {
        CompositeStatePresentation icp =
            (CompositeStatePresentation)getPresenter().getPresentation();
        
        // Invalid presentations are ignored, and no figure is rebuilt from them.
        if (!icp.isValid()) return;

	 if ( deferredUpdate ) {
    	 setDepths();
     } else {
    	 refresh();
     }
    }

 private void createFigures() {
  	 	ElementPresenter ed = getPresenter();
	 	CompositeStatePresentation icp = 
	 	    (CompositeStatePresentation)ed.getPresentation();
	 	CompositeState subState =  (CompositeState)getPresenter().getElement();
   	BitSet properties;
   	
   	// Each fixed figure is created once only; later calls go straight on to reconciling the action
   	// labels.
   	if(bodyFigure == null) {
     	   properties = new BitSet();
    	    properties.or(FLAG_BIT_2);
  	  	 properties.or(FLAG_BIT_0);
    	    bodyFigure = new RectFigure();
    	    bodyFigure.setFlags(properties);
    	    bodyFigure.setMovable(true);
    	    bodyFigure.setPresenter(ed);
    	    bodyFigure.setDepth(-1);
    	    bodyFigure.setStyle(2);
    	    // The body figure itself, this figure and, below, the label are all registered as
    	    // listeners of the body figure.
    	    bodyFigure.addListener((FigureListener) bodyFigure);
    	    bodyFigure.addListener((FigureListener) this);
        	addFigure(bodyFigure);
      }
        
   	if (labelFigure == null) {
    	labelFigure = new TextFieldLabel();
    	labelFigure.setAlignment(1);
    	labelFigure.setPresenter(getPresenter());
    	labelFigure.setDepth(-2);
    	labelFigure.setPadding(0.0f);
    	properties = new BitSet();
    	properties.or(FLAG_BIT_6);
    	properties.or(FLAG_BIT_7);
    	labelFigure.setFlags(properties);
      bodyFigure.addListener((FigureListener) labelFigure);
      addFigure(labelFigure);
    }

    if (separatorLine == null) {
        // Two placeholder points whose coordinates layoutFigures sets.
        Pnt2d points[] = {new Pnt2d(), new Pnt2d()};

   	    separatorLine = new LineFigure();
   	    separatorLine.setPoints(points);
   	    separatorLine.setDepth(-2);
   	    addFigure(separatorLine);
    }      

    // The number of action labels is matched to the number of action infos: with 4 labels and 2
    // infos, indices 3 and then 2 are removed from the end; with 1 label and 3 infos, two labels
    // are appended.
    int actionsDataSize = icp.getAllActionInfos().size();
    int figureCount = actionFigures.size();

    if(actionsDataSize < figureCount) {
	    // Remove extra Action Figures
		 for (int i = 0; i < figureCount - actionsDataSize; i++) {
			removeFigure((ActionFigure)actionFigures.get(figureCount - 1 - i));
	     	actionFigures.remove(figureCount - 1 - i);
		 }
 	} else if (actionsDataSize > figureCount) {
        
      // Add extra Action Figures needed.
        properties = new BitSet();
      properties.or(FLAG_BIT_6);
      properties.or(FLAG_BIT_30);
    
      for (int i = 0; i < actionsDataSize - figureCount; i++) {
        TextFieldLabel newAction = new TextFieldLabel();
 
        actionFigures.add(newAction);
        addFigure(newAction);
    	   	newAction.setDepth(-2);
    	newAction.setPadding(0.0f);
    	newAction.setLayer(1);
        newAction.setLineWidth(lineWidth);
        newAction.setLineStyle(lineStyle);
        newAction.setFlags(properties);  
        // New labels start highlighted and in edit mode when this figure is enabled and its body
        // is active.
        if (isEnabled() && bodyFigure.isActive()) {
        	newAction.setHighlighted(true);
        	newAction.setEditing(true);
        }
       }
	}

    // Models are collected as entry, do activity, exit, then internal transitions, and paired by
    // index with the action labels; there must be at least as many models as action infos, or get
    // throws.
    ArrayList actionModels = new ArrayList();

    if(subState.getEntry() != null) {
        actionModels.add(subState.getEntry());
    }

    if(subState.getDoActivity() != null) {
        actionModels.add(subState.getDoActivity());
    }
	
    if(subState.getExit() != null) {
        actionModels.add(subState.getExit());
    }
    
    actionModels.addAll(subState.getInternalTransition());
    
	for(int i = 0; i < actionFigures.size(); i++) {
		ModelElement model = (ModelElement)actionModels.get(i);
		TextFieldLabel actionFigure = (TextFieldLabel)actionFigures.get(i);
		actionFigure.setPresenter(new ElementPresenter(model, icp));
	}

       // Styles, layers and depths are reapplied on every pass so that newly added labels receive
       // the same settings.
       applyLineStyles();
       setLayerOrder();
       setDepths();     
    }

    public void applyLineStyles( ) {
      int i;
    
  	CompositeStatePresentation icp =
  	    (CompositeStatePresentation)getPresenter().getPresentation();

  	bodyFigure.setLineWidth(bodyWidth);
  	// The body fill comes from the presentation on each pass, so a color change shows up at the
  	// next refresh.
  	bodyFigure.setFillColor(icp.getBodyColor());
    bodyFigure.setLineStyle(lineStyle);
    bodyFigure.setCornerRadius(cornerRadius);

    labelFigure.setLineWidth(lineWidth);  
    labelFigure.setLineStyle(lineStyle);

    for (i = 0; i < actionFigures.size(); i++) {
      TextFieldLabel atf = (TextFieldLabel)actionFigures.get(i);

      atf.setLineWidth(lineWidth);
      atf.setLineStyle(lineStyle);
    }

       separatorLine.setLineWidth(lineWidth);
    }

    public void setLayerOrder() {
      // A highlighted state is raised to layer 8; its children then get fixed layers, 3 for the
      // body and 1 for the text.
      if(highlighted)
          setLayer(8);
  	  
       bodyFigure.setLayer(3);

	  labelFigure.setLayer(1);
   	 
	  for(int i = 0; i < actionFigures.size(); i++)
	  	((TextFieldLabel)actionFigures.get(i)).setLayer(1);
    
    }

    public void setDepths() {
    // Children sit below the figure's own depth: with depth 5, the body gets 4 and the label,
    // separator and action labels get 3.
    int fd = getDepth();
	  
    bodyFigure.setDepth(fd - 1);
    
    labelFigure.setDepth(fd - 2);
  	
    separatorLine.setDepth(fd - 2);
    
    for(int i = 0; i < actionFigures.size(); i++)
  	    ((TextFieldLabel)actionFigures.get(i)).setDepth(fd - 2);
    }

    public void layoutFigures() {
      final double margin = 5;

  	    CompositeStatePresentation icp =
  	        (CompositeStatePresentation)getPresenter().getPresentation();
	    double y;
    
	     Pnt2d nodeLocation = icp.getLocation();
	     double nw = icp.getWidth();
	     double nh = icp.getHeight();
	    bodyFigure.setVisible(true);
      bodyFigure.setActive(true);
          		bodyFigure.setBounds( nodeLocation.x,	nodeLocation.y, nw, nh);
		bodyFigure.setUpdatable(true);

      // label for state
     labelFigure.setText(icp.getLabel());
  	labelFigure.setLabelText(icp.getLabel());
	  labelFigure.setFont(icp.getFont());

     // With location (100, 50) and width 200, the label sits at (110, 55) and is 180 by 15, the
     // separator runs from x 100 to x 300 at y 73, and the action labels start at y 76 and each
     // one sits 15 below the last.
     double lx  = nodeLocation.x + 10;
     double ly  = nodeLocation.y + margin;
     double lw = nw - 20;
     double lh = 15;

      labelFigure.setBounds(lx, ly, lw, lh);
     
      // Separator Line 
      y = ly + lh + 3;
      Pnt2d pts[] = separatorLine.getPoints();
      pts[0].set(nodeLocation.x, y);
      pts[1].set(nodeLocation.x + nw, y);
      separatorLine.setPoints(pts);
      separatorLine.setVisible(true);
		
      // Action Figures
      y += 3;
      double tx = lx, tw = lw, th = lh;

   	 if (icp.getAllActionVisibility()) {
	   List actionItems = icp.getAllActionInfos();
       
       for(int i = 0; i < actionItems.size(); i++) {
           String[] actionItem = (String[])actionItems.get(i);
       	   TextFieldLabel figure =	(TextFieldLabel) actionFigures.get(i);
		   String actionLabel = CompositeStatePresentation.getDummyDrawingActionStr(actionItem);
			
           // Actions whose drawing string is null are skipped without advancing y, so they leave
           // no gap.
           if (actionLabel != null) {
               figure.setText(actionLabel);
               // For entry, exit or do actions with no second element, the label text is set to
               // the third element instead of the combined action string.
               if (actionItem[0] != null && actionItem[1] == null
                   && (actionItem[0].equals("entry") || actionItem[0].equals("exit")
                   || actionItem[0].equals("do"))) {
                   figure.setLabelText(actionItem[2]);
               }
               else {
                   figure.setLabelText(actionLabel);
               }
		 	   figure.setFont(icp.getFont());
			   figure.setVisible(true);
               figure.setBounds(tx, y, tw, th);
               y += 15;
           }
		}

	 } else {
        // No Action so don't draw lower separator.
        separatorLine.setVisible(false);

        // Hide action labels.
        for(int i = 0; i < actionFigures.size(); i++) {
             // With actions hidden, the separator is hidden too and each action label is made
             // invisible, inactive, non-updatable and unhighlighted.
             ActionFigure texttField = (ActionFigure)actionFigures.get(i);
             texttField.setVisible(false);
             texttField.setActive(false);
             texttField.setUpdatable(false);
             texttField.setHighlighted(false);
        }
	 }
  }

}
