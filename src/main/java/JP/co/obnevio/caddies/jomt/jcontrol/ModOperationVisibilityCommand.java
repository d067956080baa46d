/*
 * Changes an operation's visibility. Callers fill the public operation and visibility fields, and
 * execute applies the value through a new VisibilityEditor bound to the current project's
 * document, inside one transaction. If the document or either field is null, nothing happens. A
 * failed transaction is written to the debug log and the error log, then aborted; other exceptions
 * are only logged.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.uml.Foundation.DataTypes.UVisibilityKind;

import unnamed.Command;
import unnamed.Operation;
import unnamed.VisibilityEditor;
import unnamed.AppContext;
import unnamed.Debug;
import unnamed.Document;
import unnamed.Logger;

public class ModOperationVisibilityCommand extends Command {
	public Operation operation = null;
	public UVisibilityKind visibility = null;

    public void execute(){

        try {

        	Document doc = AppContext.projectManager.getCurrentProject().doc;

            if(doc == null || operation == null || visibility == null){
                return;
            }
            try{
                doc.beginTransaction();
                new VisibilityEditor( doc, operation).setVisibility( visibility );
                doc.endTransaction();
            }
            catch( BadTransactionException ex ){
                Debug.log( "ModOperationVisibilityCommand#execute() : bad transaction");
                Logger.logException( ex );
                doc.abortTransaction();
            }
            finally{}
        }catch( Exception ex ){
            Logger.logException( ex );
        }
    }
}
