/*
 * Switches shapes selected in the active editor between icon notation and box notation, all within
 * one document transaction. setArgument turns "true" or "false" (in any case) into a forced mode;
 * with no recognized argument, each shape flips its current notation. execute keeps only
 * presentations whose Classifier model carries one of five stereotypes. It then passes
 * ClassifierPresentation shapes to toggleClassifierIcon and ObjectPresentation shapes to
 * toggleObjectIcon. Each shape is recorded with DocumentModel before it changes and is
 * auto-resized afterwards; interface classifiers are also shifted sideways so the shape stays in
 * about the same place.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierRolePresentation;
import JP.co.obnevio.caddies.jomt.jmodel.ObjectPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;

import unnamed.Command;
import unnamed.Stereotype;
import unnamed.Classifier;
import unnamed.AppContext;
import unnamed.PresentationHolder;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.Logger;

public class ModIconCommand extends Command {
	/**
	 * Forced notation value; it is read only after iconModeSet has become true.
	 */
	protected boolean iconMode = true;
	/**
	 * Starts false and is set only by setIconMode, never cleared; while it is false each selected
	 * shape flips its own notation instead of taking iconMode.
	 */
	protected boolean iconModeSet = false;

    protected void setIconMode( boolean value ){
        iconMode = value ;
        iconModeSet = true;
    }

    /**
     * Any other string, including null, leaves the mode as it was, so a command that was never
     * given "true" or "false" keeps toggling.
     */
    public void setArgument( String iconMode ){
        if ( iconMode != null && iconMode.equalsIgnoreCase( "true" ) ) {
            setIconMode( true );
        }
        if ( iconMode != null && iconMode.equalsIgnoreCase( "false" ) ) {
            setIconMode( false );
        }
    }

    /**
     * An empty or null selection returns before any transaction begins; otherwise the whole
     * selection is changed inside one begin/end pair.
     */
    public void execute(){
        try {
            Document doc = AppContext.projectManager.getCurrentProject().doc;

            Object[] presentationHolders =
                AppContext.mainFrame.getActiveEditor().getSelectedObjects();
            if( presentationHolders == null || presentationHolders.length == 0 ){
                return;
            }

            try{
                doc.beginTransaction();
                for( int i = 0 ; i < presentationHolders.length ; i++ ){
                    // Selected items that are not PresentationHolders are skipped silently.
                    if( !(presentationHolders[ i ] instanceof PresentationHolder) ){
                        continue;
                    }
                    UPresentation pre =
                        ((PresentationHolder )presentationHolders[ i ]).getPresentation();
                    ClassifierPresentation cp = null;
                    ObjectPresentation op = null;
                    // ClassifierRolePresentation shapes pass this filter with cp and op both null,
                    // so their stereotype is read but neither toggle branch changes them.
                    if( pre instanceof ClassifierPresentation ){
                        cp = (ClassifierPresentation )pre;
                    }
                    else if( pre instanceof ObjectPresentation ){
                        op = (ObjectPresentation )pre;
                    }
                    else if( !(pre instanceof ClassifierRolePresentation) ) {
                        continue;
                    }
                    // This assumes the model behind each surviving presentation is a Classifier.
                    // Any other model throws ClassCastException, which the outer catch logs after
                    // aborting the transaction.
                    Stereotype stereotype = ((Classifier)pre.getModel()).getStereotype();
                    // Shapes without a stereotype, or with a name outside isIconableStereotype,
                    // are left as they are.
                    if( stereotype != null &&
                        isIconableStereotype( stereotype.getNameString() ) ){
                        if( cp != null ){
                            toggleClassifierIcon( cp );
                        }
                        else if( op != null ){
                            toggleObjectIcon( op );
                        }
                    }
                }
                doc.endTransaction();
            }
            catch( BadTransactionException ex ){
                // Only transaction failures are caught here; other exceptions escape to the outer
                // catch.
                Logger.logException( ex );
                doc.abortTransaction();
            }
            finally{}
        }
        catch( Exception ex ){
            Logger.logException( ex );
            // doc is declared inside the try and is out of scope here, so whatever transaction is
            // open is aborted through DocumentModel.
            DocumentModel.abortOpenTransaction();
        }
    }

    /**
     * recordChange is called before any setter. With a forced mode, a shape already in that
     * notation is recorded but is neither changed nor resized.
     */
    private void toggleClassifierIcon( ClassifierPresentation cp ){
        DocumentModel.recordChange( cp );
        boolean isIconNotation = cp.isIconNotation();
        if( iconModeSet ){
            if( isIconNotation != iconMode ){
                cp.setIconNotation( iconMode );
                resizeClassifier( cp );
            }
        }
        else {
            //toggle the icon notation value.
            cp.setIconNotation( !isIconNotation );
            resizeClassifier( cp );
        }
    }

    // interfaces are relocated before being resized
    private void resizeClassifier( ClassifierPresentation cp ){
        if( cp.getStereotype().equals( "interface" ) ){
            // This runs after setIconNotation, so repositionClassifier sees the notation the shape
            // has just switched to.
            repositionClassifier( cp );
        }
        cp.setAutoResize( true );
        cp.resize();
    }

    /**
     * Follows the same forced-or-flip rule as toggleClassifierIcon, but objects are only resized
     * and never moved.
     */
    private void toggleObjectIcon( ObjectPresentation op ){
        DocumentModel.recordChange( op );
        boolean isIconNotation = op.isIconNotation();
        if( iconModeSet ){
            if( isIconNotation != iconMode ){
                op.setIconNotation( iconMode );
                resizeObject( op );
            }
        }
        else {
            //toggle the icon notation value.
            op.setIconNotation( !isIconNotation );
            resizeObject( op );
        }
    }

    private void resizeObject( ObjectPresentation op ){
        // Auto-resize is switched on before resize() and stays on afterwards.
        op.setAutoResize( true );
        op.resize();
    }

    private void repositionClassifier( ClassifierPresentation cp ){
        // isIconNotation here is already the new state, so true means the box has just become an
        // icon.
        if( cp.isIconNotation() ){
            cp.setLocation( iconNotationLocation( cp ) );
        }
        else { // box-notation
            cp.setLocation( boxNotationLocation( cp ) );
        }
    }

    /**
     * Uses the current box width. For example, a box at x=100 that is 80 wide puts the icon at x =
     * 100 + 40 - 10 = 130; y does not change.
     */
    private Pnt2d iconNotationLocation( ClassifierPresentation cp ){
        double w = cp.getWidth();
        Pnt2d loc = cp.getLocation();
        double x = loc.x + w / 2 - 10;
        double y = loc.y;
        return new Pnt2d( x, y );
    }

    /**
     * Reverses the shift using the default width. An icon at x=130 with a default width of 80
     * returns to 130 - 40 + 10 = 100, the earlier position when the box had its default width.
     */
    private Pnt2d boxNotationLocation( ClassifierPresentation cp ){
        double w = cp.getDefaultWidth();
        Pnt2d loc = cp.getLocation();
        double x = loc.x - w / 2  + 10;
        double y = loc.y;
        return new Pnt2d( x, y );
    }

    /**
     * Matches exactly and case-sensitively against five stereotype names; any other name returns
     * false.
     */
    private boolean isIconableStereotype( String sName ){
        if( sName.equals( "interface" ) ||
            sName.equals( "actor" ) ||
            sName.equals( "control" ) ||
            sName.equals( "boundary" ) ||
            sName.equals( "entity" ) ) {
            return true;
        }
        return false;
    }
}
