/*
 * Renames a model element. Callers set the public element and newName fields, and execute applies
 * the name through the element's editor from ModelUtil inside one transaction on the current
 * project's document. A null document, element or name does nothing. A transaction failure is
 * logged and aborted; any other exception is only logged.
 */
package JP.co.obnevio.caddies.jomt.jcontrol;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;

import unnamed.Command;
import unnamed.ModelUtil;
import unnamed.ModelElement;
import unnamed.AppContext;
import unnamed.Document;
import unnamed.Logger;

public class ModNameCommand extends Command {
	public ModelElement element = null;
	public String newName = null;

    public void execute(){
        try {
            Document doc = AppContext.projectManager.getCurrentProject().doc;
            ModelUtil.setDocument( doc );
            
            if(doc == null || element == null || newName == null){
                return;
            }
            try{
                doc.beginTransaction();
                ModelUtil.getEditor( element ).setName( newName );
                doc.endTransaction();
            }catch( BadTransactionException ex ){
                Logger.logException( ex );
                doc.abortTransaction();
            }
            finally {
            }
        }catch( Exception ex ){
            Logger.logException( ex );
        }
    }

}
