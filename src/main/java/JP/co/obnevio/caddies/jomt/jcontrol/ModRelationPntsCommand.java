/*
 * Applies the drag of a binary relation line on a diagram: new bend points, and optionally new
 * source or target shapes with their attach coordinates. Callers set these through the setters,
 * and execute records the relation and applies the points inside one transaction. When an end
 * shape is given, execute chooses a connect method by the relation's model type; that method
 * rebinds the UML end through its editor from ModelUtil, updates the presentation end and
 * coordinates, and calls ensureWellFormed. For communication connections on a collaboration
 * diagram, messages move with the end and the diagram is laid out again.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.geom2D.Pnt2d;
import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.jomt.jmodel.BinaryRelationPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.JomtPresentation;
import JP.co.obnevio.caddies.jomt.jmodel.MessageCLPresentation;
import JP.co.obnevio.caddies.uml.exception.UMLSemanticsException;

import java.util.ArrayList;
import java.util.List;

import unnamed.Workspace;
import unnamed.NoteEndpoint;
import unnamed.CommunicationConnection;
import unnamed.Command;
import unnamed.DiagramRelayout;
import unnamed.CollaborationDiagram;
import unnamed.LinkEnd;
import unnamed.ModelElementEditor;
import unnamed.GeneralizationEnd;
import unnamed.Classifier;
import unnamed.ModelUtil;
import unnamed.ClassifierEnd;
import unnamed.AnchorEnd;
import unnamed.MessageEnd;
import unnamed.ModelElement;
import unnamed.NoteLink;
import unnamed.AssociationEnds;
import unnamed.Interaction;
import unnamed.AppContext;
import unnamed.Dependency;
import unnamed.Note;
import unnamed.Association;
import unnamed.Diagram;
import unnamed.Anchor;
import unnamed.Document;
import unnamed.DocumentModel;
import unnamed.UndoManager;
import unnamed.DependencyEnd;
import unnamed.Link;
import unnamed.MessageLinker;
import unnamed.Logger;
import unnamed.GeneralizableElement;
import unnamed.Generalization;
import unnamed.Message;

public class ModRelationPntsCommand extends Command {
    private BinaryRelationPresentation relation = null;
    /**
     * Replacement bend points; if left null, the existing points are kept.
     */
    private Pnt2d points[] = null;
    /**
     * Attach coordinates for a new source end; they are used only when sourcePresentation is set.
     */
    private double sourceX;
    private double sourceY;
    /**
     * Attach coordinates for a new target end; they are used only when targetPresentation is set.
     */
    private double targetX;
    private double targetY;
    /**
     * New shape for the source end; null leaves that end where it is. Its model must have the type
     * the matching connect method casts to, or a ClassCastException aborts the command.
     */
    private JomtPresentation sourcePresentation = null;
    private JomtPresentation targetPresentation = null;

    public ModRelationPntsCommand() {
    }

    public void setRelation( BinaryRelationPresentation relation ) {
        this.relation = relation;
    }
    /**
     * Set a stack of points.
     */
    public void setPoints( Pnt2d points[] ) {
        this.points = points;
    }
    /**
     * Set the source end point.
     */
    public void setSourceEnd( double x, double y ) {
        sourceX = x;
        sourceY = y;
    }
    /**
     * Set the target end point.
     */
    public void setTargetEnd( double x, double y ) {
        targetX = x;
        targetY = y;
    }

    public void setSourcePresentation( JomtPresentation c ) {
        sourcePresentation = c;
    }

    public void setTargetPresentation( JomtPresentation c ) {
        targetPresentation = c;
    }

    public void execute() {
        try {
            Document doc = AppContext.projectManager.getCurrentProject().doc;
            // Without a relation the command does nothing, and no transaction is opened.
            if( relation == null ) {
                return;
            }
            try {
                doc.beginTransaction();
                // The relation is recorded inside the transaction and before any of its values
                // change.
                DocumentModel.recordChange( relation );

                if( points != null )
                    relation.setPoints( points );

                // A move of points only skips all model work; the branch chain below runs when
                // either end has a new shape.
                if( sourcePresentation != null || targetPresentation != null ) {
                    // change UML semantics and related diagram's data
                    ModelElement model = relation.getModel();
                    // A CommunicationConnection that is also an Association is excluded here so
                    // that it falls through to connectMessage.
                    if( model instanceof Association && !(model instanceof CommunicationConnection) ) {
                        connectAssociation( (Association)model );
                    }
                    else if( model instanceof Link || model instanceof CommunicationConnection ) {
                        // CommunicationConnection (an association role) is tested first, so that
                        // its messages move with it.
                        if( model instanceof CommunicationConnection ) {
                            connectMessage( (CommunicationConnection)model );
                        }
                        else {
                            connectLink( (Link)model );
                        }
                    }
                    else if( model instanceof Generalization ) {
                        connectGeneralization( (Generalization)model );
                    }
                    else if( model instanceof Dependency ) {
                        connectDependency( (Dependency)model );
                    }
                    else if( model instanceof Note ) {
                        connectNote( (Note)model );
                    }
                    else if( model instanceof Anchor ) {
                        connectAnchor( (Anchor)model );
                    }
                    else if( model != null ) {
                       // A model of any other type shows the error and aborts; the return skips
                       // both endTransaction and notifyModelChanged.
                       Logger.showError(Logger.parentFrame, "KnobBadLocate");
                        doc.abortTransaction();
                        return;
                    }
                    else {
                        // A relation with no model has only its presentation ends and coordinates
                        // moved.
                        applyEndsWithoutModel();
                    }
                    // Reached by every branch that did not return, including the one without a
                    // model, where model is null.
                    notifyModelChanged( model );
                }
                doc.endTransaction();
            }
            catch( BadTransactionException ex ) {
                Logger.logException( ex );
                // The three catches each abort through doc, which is still in scope here; only
                // BadTransactionException is logged rather than shown.
                doc.abortTransaction();
            }
            catch( UMLSemanticsException ex ) {
                Logger.showError(Logger.parentFrame, ex.getMessage() );
                doc.abortTransaction();
            }
            catch(java.lang.ClassCastException ccex){
            	// A failed cast of an end shape's model or editor in a connect method shows the
            	// same error as an unsupported model type.
            	Logger.showError(Logger.parentFrame, "KnobBadLocate");
            	doc.abortTransaction();
            }
            finally{}
        }
        catch( Exception ex ) {
            Logger.logException( ex );
            // doc is out of scope in this catch, so any open transaction is aborted through
            // DocumentModel.
            DocumentModel.abortOpenTransaction();
        }
    }

    protected void notifyModelChanged( ModelElement model ) {
        // The undo manager is fetched on every call even when no notification follows; a null
        // model matches neither type and does nothing.
        UndoManager undo = AppContext.mainFrame.getProjectView().getUndoManager();
        // generalizations and dependencies send a change notification
        if( model instanceof Generalization
            || model instanceof Dependency ) {
            undo.notifyChanged();
        }
    }

    /**
     * Each end is rebound on its own: first the model end through the AssociationEnds editor, then
     * the presentation and coordinates. Unlike the other connect methods, only the association
     * itself is checked, not the new end elements.
     */
    private void connectAssociation( Association association ) {
        AssociationEnds ends = (AssociationEnds)ModelUtil.getEditor( association );
        if( sourcePresentation != null ) {
            ends.setSourceClassifier( (ClassifierEnd)sourcePresentation.getModel() );
            relation.setSourcePresentation( sourcePresentation );
            relation.setSourceEnd( sourceX, sourceY );
        }
        if( targetPresentation != null ) {
            ends.setTargetClassifier( (ClassifierEnd)targetPresentation.getModel() );
            relation.setTargetPresentation( targetPresentation );
            relation.setTargetEnd( targetX, targetY );
        }
        association.ensureWellFormed();
    }

    /**
     * The source shape becomes the child and the target shape the parent. Each new end is checked
     * with ensureWellFormed right after it is attached, and the generalization last; a
     * UMLSemanticsException from any of these aborts the whole transaction in execute.
     */
    private void connectGeneralization( Generalization generalization ) {
        GeneralizationEnd ends = (GeneralizationEnd)ModelUtil.getEditor( generalization );
        if( sourcePresentation != null ) {
            GeneralizableElement child = (GeneralizableElement)sourcePresentation.getModel();
            ends.setChild( child );
            relation.setSourcePresentation( sourcePresentation );
            relation.setSourceEnd( sourceX, sourceY );
            child.ensureWellFormed();
        }
        if( targetPresentation != null ) {
            GeneralizableElement parent = (GeneralizableElement)targetPresentation.getModel();
            ends.setParent( parent );
            relation.setTargetPresentation( targetPresentation );
            relation.setTargetEnd( targetX, targetY );
            parent.ensureWellFormed();
        }
        generalization.ensureWellFormed();
    }

    /**
     * The source becomes the client and the target the supplier; any ModelElement is accepted
     * here, so only the editor cast is narrowed.
     */
    private void connectDependency( Dependency dependency ) {
        DependencyEnd ends = (DependencyEnd)ModelUtil.getEditor( dependency );
        if( sourcePresentation != null ) {
            ModelElement client = sourcePresentation.getModel();
            ends.setClient( client );
            relation.setSourcePresentation( sourcePresentation );
            relation.setSourceEnd( sourceX, sourceY );
            client.ensureWellFormed();
        }
        if( targetPresentation != null ) {
            ModelElement supplier = targetPresentation.getModel();
            ends.setSupplier( supplier );
            relation.setTargetPresentation( targetPresentation );
            relation.setTargetEnd( targetX, targetY );
            supplier.ensureWellFormed();
        }
        dependency.ensureWellFormed();
    }

    /**
     * The Note's editor is cast to NoteLink, and both end shapes must carry NoteEndpoint models.
     */
    private void connectNote( Note note ) {
        NoteLink link = (NoteLink)ModelUtil.getEditor( note );
        if( sourcePresentation != null ) {
            NoteEndpoint end = (NoteEndpoint)sourcePresentation.getModel();
            link.setSource( end );
            relation.setSourcePresentation( sourcePresentation );
            relation.setSourceEnd( sourceX, sourceY );
            end.ensureWellFormed();
        }
        if( targetPresentation != null ) {
            NoteEndpoint end = (NoteEndpoint)targetPresentation.getModel();
            link.setTarget( end );
            relation.setTargetPresentation( targetPresentation );
            relation.setTargetEnd( targetX, targetY );
            end.ensureWellFormed();
        }
        note.ensureWellFormed();
    }

    /**
     * Follows the same steps as connectNote, but through the Anchor's AnchorEnd editor.
     */
    private void connectAnchor( Anchor anchor ) {
        AnchorEnd part = (AnchorEnd)ModelUtil.getEditor( anchor );
        if( sourcePresentation != null ) {
            NoteEndpoint endpoint = (NoteEndpoint)sourcePresentation.getModel();
            part.setSource( endpoint );
            relation.setSourcePresentation( sourcePresentation );
            relation.setSourceEnd( sourceX, sourceY );
            endpoint.ensureWellFormed();
        }
        if( targetPresentation != null ) {
            NoteEndpoint endpoint = (NoteEndpoint)targetPresentation.getModel();
            part.setTarget( endpoint );
            relation.setTargetPresentation( targetPresentation );
            relation.setTargetEnd( targetX, targetY );
            endpoint.ensureWellFormed();
        }
        anchor.ensureWellFormed();
    }

    /**
     * Connection 0 of the link is the source end and connection 1 the target end; each is given
     * the new shape's Classifier through its editor.
     */
    private void connectLink( Link link ) {
        if( sourcePresentation != null ) {
            ModelElementEditor end = (ModelElementEditor)ModelUtil.getEditor( link.getConnection(0));
            Classifier sourceClassifier = (Classifier)sourcePresentation.getModel();
            end.setClassifier( sourceClassifier );
            relation.setSourcePresentation( sourcePresentation );
            relation.setSourceEnd( sourceX, sourceY );
            sourceClassifier.ensureWellFormed();
        }
        if( targetPresentation != null ) {
            ModelElementEditor end = (ModelElementEditor)ModelUtil.getEditor( link.getConnection(1));
            Classifier targetClassifier = (Classifier)targetPresentation.getModel();
            end.setClassifier( targetClassifier );
            relation.setTargetPresentation( targetPresentation );
            relation.setTargetEnd( targetX, targetY );
            targetClassifier.ensureWellFormed();
        }
        link.ensureWellFormed();
    }

    /**
     * On a collaboration diagram, the message list comes from the collaboration's first
     * interaction. On any other diagram the list stays null, so only the ends are rebound and no
     * relayout happens.
     */
    private void connectMessage( CommunicationConnection message ) {
        Workspace work = AppContext.projectManager.getCurrentProject().doc;
        Diagram diag = AppContext.mainFrame.getActiveEditor().getDiagram();

        List list = null;
        if( diag instanceof CollaborationDiagram ) {
            Interaction i = (Interaction)((CollaborationDiagram)diag).getCollaboration().getInteractions().get(0);
            list = i.getMessages();
        }
        // Read once, before either end changes, so both ends use the self-association state the
        // role had before the move.
        boolean isSameAsRole = message.isSelfAssociationRole();

        if( sourcePresentation != null ) {
            MessageEnd end = (MessageEnd)sourcePresentation.getModel();
            // The old end is read before setSourcePresentation replaces it, because moveMessages
            // receives both the old end and the new one.
            MessageEnd oldEnd = (MessageEnd)relation.getSourcePresentation().getModel();
            ModelElementEditor e = (ModelElementEditor)ModelUtil.getEditor( message.getConnection(0) );
            e.setClassifier( end );
            relation.setSourcePresentation( sourcePresentation );
            relation.setSourceEnd( sourceX, sourceY );
            MessageLinker linker = (MessageLinker)ModelUtil.getEditor( message );
            // For a self-associated role, its own messages are moved one by one through
            // relinkMessages; otherwise moveMessages is given the whole list with the old and new
            // ends.
            if( list != null ) {
                if( isSameAsRole )
                    relinkMessages( linker, list, end, true );
                else
                    linker.moveMessages( list, oldEnd, end );
            }
            end.ensureWellFormed();
        }
        if( targetPresentation != null ) {
            MessageEnd end = (MessageEnd)targetPresentation.getModel();
            // As with the source, the old target is read before the relation's target presentation
            // is replaced.
            MessageEnd oldEnd = (MessageEnd)relation.getTargetPresentation().getModel();
            ModelElementEditor e = (ModelElementEditor)ModelUtil.getEditor( message.getConnection(1) );
            e.setClassifier( end );
            relation.setTargetPresentation( targetPresentation );
            relation.setTargetEnd( targetX, targetY );
            MessageLinker linker = (MessageLinker)ModelUtil.getEditor( message );
            if( list != null ) {
                if( isSameAsRole )
                    relinkMessages( linker, list, end, false );
                else
                    linker.moveMessages( list, oldEnd, end );
            }
            end.ensureWellFormed();
        }
        message.ensureWellFormed();

        // Relayout runs after every ensureWellFormed check, still inside the same transaction.
        if( diag instanceof CollaborationDiagram ) {
            DiagramRelayout layout = new DiagramRelayout( work, diag );
            layout.relayout();

        }
    }

    /**
     * Splits the diagram's messages into those the linker reports for this role and the rest,
     * collected as selfAssociations. Each role message is then moved to end with the direction
     * from its first presentation. For example, diagram messages m1, m2, m3 with role messages m1
     * and m3 give selfAssociations [m2] and two moveMessage calls. The two loops differ only in
     * the isSource flag they pass on.
     */
    public void relinkMessages( MessageLinker linker, List messages, MessageEnd end, boolean isSource ) {
        List roleMessages = linker.getMessages();
        List selfAssociations = new ArrayList();
        for( Object msg : messages ) {
            if( !roleMessages.contains(msg) ) {
                selfAssociations.add(msg);
            }
        }
        if( isSource ) {
            for (Object genericMessage : roleMessages) {
                Message msg = (Message) genericMessage;
                // Each role message must have at least one presentation, and the first must be a
                // MessageCLPresentation.
                MessageCLPresentation pre = (MessageCLPresentation) msg.getPresentations().get(0);
                Integer dir = pre.getDirection();
                linker.moveMessage(messages, roleMessages, selfAssociations, msg, end, true, dir);
            }
        }
        else {
            for (Object genericMessage : roleMessages) {
                Message msg = (Message) genericMessage;
                MessageCLPresentation pre = (MessageCLPresentation) msg.getPresentations().get(0);
                Integer dir = pre.getDirection();
                linker.moveMessage(messages, roleMessages, selfAssociations, msg, end, false, dir);
            }
        }
    }


    /**
     * Used when the relation has no model: only the presentation ends and coordinates change, and
     * no ensureWellFormed check runs.
     */
    private void applyEndsWithoutModel() {
        if( sourcePresentation != null ) {
            relation.setSourcePresentation( sourcePresentation );
            relation.setSourceEnd( sourceX, sourceY );
        }
        if( targetPresentation != null ) {
            relation.setTargetPresentation( targetPresentation );
            relation.setTargetEnd( targetX, targetY );
        }
    }
}
