/*
 * Changes the aggregation kind at one end of a binary association. The end nearest the click point
 * gets the chosen kind and the opposite end is reset to NONE, both in one document transaction.
 * All four setters must be called before execute. A presentation that is not a
 * BinaryRelationPresentation over an Association leaves the model untouched.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.uml.Foundation.Core.UPresentation;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UAggregationKind;

import unnamed.AssociationEnd2;
import unnamed.Command;
import unnamed.AggregationEditor;
import unnamed.ModelElement;
import unnamed.CollectionUtil;
import unnamed.DocumentModel;
import unnamed.Association;
import unnamed.ErrorReporter;

/**
 * 集約を変更するクラス
 *
 */

public class ModifyAggregationCommand extends Command {

    /**
     * 集約種別
     */
    private UAggregationKind aggregationKind = null;

    /**
     * クリックされた座標を示す Pnt2d
     */
    private Pnt2d clickPoint = null;

    /**
     * 集約をもつ UPresentation
     */
    private UPresentation presentation;

    /**
     * ドキュメント
     */
    private DocumentModel document;

    public void setAggregationKind(UAggregationKind kind){
        aggregationKind = kind;
    }

    public void setClickPoint(Pnt2d p){
        clickPoint = p;
    }

    public void setPresentation(UPresentation p){
        presentation = p;
    }

    public void setDocument(DocumentModel d){
        document = d;
    }

    public void execute() {
        try{
            AssociationEnd2 sourceAE = null;
            AssociationEnd2 targetAE = null;
            if(presentation instanceof BinaryRelationPresentation){
                BinaryRelationPresentation rp = (BinaryRelationPresentation)presentation;
                ModelElement modelElement = rp.getModel();
                if(modelElement instanceof Association){
                    Association association = (Association)modelElement;
                    // The nearest end is chosen by comparing the click point with the drawn source
                    // and target end points.
                    AssociationEnd2 closedAE = CollectionUtil.findNearestEnd(association, clickPoint, rp.getSourceEndPnt(), rp.getTargetEndPnt());
                    AssociationEnd2 anotherAE = null;
                    // Only connections 0 and 1 are considered, so the opposite end is whichever of
                    // the two is not the nearest one.
                    if(association.getConnection(0) != closedAE){
                        anotherAE = association.getConnection(0);
                    }else{
                        anotherAE = association.getConnection(1);
                    }
                    AggregationEditor ame = new AggregationEditor(document, closedAE);
                    AggregationEditor ame2 = new AggregationEditor(document, anotherAE);

                    try {
                        document.beginTransaction();
                        // Clearing the opposite end first means that only the clicked end carries
                        // aggregation once both calls succeed.
                        ame2.setAggregation(UAggregationKind.NONE); //逆側のAEは None に
                        ame.setAggregation(aggregationKind);
                        document.commitTransaction();
                    }catch (BadTransactionException e) {
                        ErrorReporter.report(e);
                        document.abortTransaction();
                    }catch (Throwable t) {
                        // Other exceptions abort and are reported by the outer handler.
                        document.abortTransaction();
                        // Runtime exceptions reach the outer catch and are reported; errors
                        // propagate out of execute.
                        throw t;
                    }
                }
            }
        }catch(Exception e) {
            ErrorReporter.report(e);
        }
    }
}
