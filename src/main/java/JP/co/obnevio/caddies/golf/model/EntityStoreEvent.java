package JP.co.obnevio.caddies.golf.model;

import java.util.EventObject;

import unnamed.EditUnit;

/** Tells the listeners of a document what a transaction changed. Edit type 2: the document was renamed. */
public class EntityStoreEvent extends EventObject {

    public static final int EDIT = 0;
    /**
     * The only edit types with constants are 0 and 2.
     */
    public static final int RENAME = 2;

    private final int editType;
    private final EditUnit[] units;

    public EntityStoreEvent(Object source, int editType, EditUnit[] units) {
        super(source);
        this.editType = editType;
        this.units = units;
    }

    public int getEditType() {
        return editType;
    }

    /**
     * Returns the array itself, not a copy, so all listeners share it.
     */
    public EditUnit[] getEntityEditUnit() {
        return units;
    }
}
