/*
 * Reconnects a generalization whose line is bundled with others in a shared generalization group.
 * execute records the generalization and its group, then does exactly one of three things in one
 * transaction. A new target shape rebinds only this generalization's parent. Failing that, a new
 * source shape becomes the child of every generalization in the group. With neither shape, only
 * the end coordinates and the bundled point move. Semantic errors are shown and transaction errors
 * logged, and both abort the transaction.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationGroupPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.GeneralizationPresentation;
import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;

import java.util.List;

import unnamed.Command;
import unnamed.GeneralizationEnd;
import unnamed.ModelUtil;
import unnamed.AppContext;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.Logger;
import unnamed.GeneralizableElement;
import unnamed.Generalization;

public class ModSharedPntsCommand extends Command {
    private GeneralizationPresentation generalization;
    private ClassifierPresentation sourcePresentation = null;
    private ClassifierPresentation targetPresentation = null;
    /**
     * The point where the group's lines join; it is required, since execute returns without it.
     */
    private Pnt2d bundledPoint;
    private double sourceX;
    private double sourceY;
    private double targetX;
    private double targetY;

    public ModSharedPntsCommand() {
    }

    public void setGeneralization( GeneralizationPresentation g ) {
        generalization = g;
    }

    public void setSourcePresentation( ClassifierPresentation p ) {
        sourcePresentation = p;
    }

    public void setTargetPresentation( ClassifierPresentation p ) {
        targetPresentation = p;
    }

    public void setBundledPoint( Pnt2d p ) {
        bundledPoint = p;
    }

    public void setSourceEnd( double x, double y ) {
        sourceX = x;
        sourceY = y;
    }

    public void setTargetEnd( double x, double y ) {
        targetX = x;
        targetY = y;
    }

    public void execute() {
        Document doc = AppContext.projectManager.getCurrentProject().doc;
        if( generalization == null || bundledPoint == null ) {
            return;
        }
        try {
            doc.beginTransaction();
            DocumentModel.recordChange( generalization );
            // The shared group is recorded too, because the source and no-shape paths change its
            // source end and bundled point.
            DocumentModel.recordChange( generalization.getSharedGroup() );

            // The target takes priority: when both shapes are set, the source shape is ignored.
            if( targetPresentation != null ) {
                reconnectTarget();
            }
            else if( sourcePresentation != null ) {
                reconnectSource();
            }
            else {
                reconnectToSharedGroup();
            }
            doc.endTransaction();
        }
        catch( BadTransactionException ex ) {
            Logger.logException( ex );
            doc.abortTransaction();
        }
        catch( UMLSemanticsException ex ) {
            Logger.showError(Logger.parentFrame, ex.getMessage() );
            doc.abortTransaction();
        }
        finally{}
    }

    /**
     * A coordinate-only change: this generalization's target end, plus the group's shared source
     * end and bundled point.
     */
    private void reconnectToSharedGroup() {
        generalization.setTargetEnd( targetX, targetY );
        GeneralizationGroupPresentation sGroup = generalization.getSharedGroup();
        sGroup.setSourceEnd( sourceX, sourceY );
        sGroup.setBundledPoint( bundledPoint );
    }

    /**
     * Only this generalization changes, so the other members keep their parents; the group's
     * source end and bundled point are left as they were.
     */
    private void reconnectTarget() {
        Generalization gen = (Generalization)generalization.getModel();
        GeneralizationEnd end = (GeneralizationEnd)ModelUtil.getEditor( gen );
        GeneralizableElement parent
            = (GeneralizableElement)targetPresentation.getModel();

        end.setParent( parent );
        generalization.setTargetPresentation( targetPresentation );
        generalization.setTargetEnd( targetX, targetY );

        parent.ensureWellFormed();
        gen.ensureWellFormed();
    }

    /**
     * The shared source end and bundled point are set once on the group. Every member, this
     * generalization included, is then rebound to the same child and checked, and the child is
     * checked once after the loop.
     */
    private void reconnectSource() {
        GeneralizableElement child
            = (GeneralizableElement)sourcePresentation.getModel();
        GeneralizationGroupPresentation sGroup = generalization.getSharedGroup();
        sGroup.setSourceEnd( sourceX, sourceY );
        sGroup.setBundledPoint( bundledPoint );
        for( Object element : sGroup.getElements() ) {
            GeneralizationPresentation gp = (GeneralizationPresentation)element;
            Generalization gen = (Generalization)gp.getModel();
            GeneralizationEnd end = (GeneralizationEnd)ModelUtil.getEditor( gen );
            end.setChild( child );
            gp.setSourcePresentation( sourcePresentation );
            // Each member's source end moves to the shared source point.
            gp.setSourceEnd( sourceX, sourceY );
            gen.ensureWellFormed();
        }
        child.ensureWellFormed();
    }
}
