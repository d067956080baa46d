/*
 * Represents a note attached to model elements. It keeps the list of annotated elements, stores it
 * as a snapshot under "cm_annotatedElements", and gives each clone its own list.
 */
package JP.co.obnevio.caddies.uml.Foundation.Core;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import unnamed.CollectionUtil;
import unnamed.ModelElement;
import unnamed.Note;

/**
 *  ノートの実装クラス
 */
public class UCommentImp extends UModelElementImp implements Note {

    public static final long serialVersionUID = 3105596338830911707L;

    protected Vector annotatedElements = new Vector();

    /**
     * The live list is returned, so changes made through it do not call setChanged().
     */
    public List getAnnotatedElements() {
        return annotatedElements;
    }

    public void addAnnotatedElement(ModelElement value) {
        annotatedElements.add(value);
        setChanged();
    }

    public void removeAnnotatedElement(ModelElement value) {
        annotatedElements.remove(value);
        setChanged();
    }

    public String getSearchableTypeString() {
        return "Note";
    }

    public void storeState(Hashtable table) {
        super.storeState(table);
        table.put("cm_annotatedElements", annotatedElements.clone());
    }

    /**
     * This class's list is restored before the superclass state, the opposite of the order used
     * when storing.
     */
    public void restoreState(Hashtable table) {
        annotatedElements = restoreVector(table, "cm_annotatedElements", annotatedElements);
        super.restoreState(table);
    }

    public Object clone() {
        UCommentImp copy = (UCommentImp) super.clone();
        copy.annotatedElements = CollectionUtil.copy(annotatedElements);
        return copy;
    }
}
