package unnamed;

import JP.co.obnevio.caddies.golf.model.EntityStoreEvent;

import java.util.EventListener;

/** Is told what each committed transaction of a document changed. */
public interface EntityStoreListener extends EventListener {

    /**
     * Called with the event that holds the changes of one transaction.
     */
    void entityStoreChanged(EntityStoreEvent event);
}
