package unnamed;

import JP.co.obnevio.caddies.golf.model.BadTransactionException;
import JP.co.obnevio.caddies.golf.model.EntityStoreEvent;
import JP.co.obnevio.caddies.uml.util.ExObservable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.StateEditable;

/**
 * The element store of a project, and its transactions. Every change of the model runs inside
 * a transaction: before an element is changed its state is recorded (recordChange and the names
 * that callers use for it), a commit keeps the changes as one undoable edit and tells the
 * listeners, an abort restores every recorded state and the store.
 */
public abstract class DocumentModel {

    /** The document whose transaction is open; the static record calls go to it. */
    private static DocumentModel active = null;

    /**
     * load replaces this list and the name map as a whole.
     */
    protected List elements = new ArrayList();
    protected Map namedElements = new Hashtable();
    private final List listeners = new ArrayList();
    private final PropertyChangeSupport properties = new PropertyChangeSupport(this);
    private boolean modified = false;
    /** Whether the document was modified when the open transaction began. */
    private boolean modifiedBefore = false;

    /**
     * The nesting level of the open transaction. Only the outermost commit finishes it.
     */
    private int depth = 0;
    /**
     * The first recorded state of each element, kept in recording order; commit adds the edits in
     * this order and abort undoes them in reverse.
     */
    private Map recorded = new LinkedHashMap();
    /**
     * added and removed cancel each other: an element added and then removed in one transaction is
     * in neither list.
     */
    private List added = new ArrayList();
    private List removed = new ArrayList();

    protected abstract javax.swing.undo.UndoManager getUndoList();

    public abstract String getDocumentName();

    /* ---------------------------------------------------------------- store */

    public void addElement(ModelElement2 element) {
        // A null element or one already in the store is ignored.
        if (element != null && !elements.contains(element)) {
            elements.add(element);
            // An element removed earlier in the transaction and then added back is neither added
            // nor removed.
            if (!removed.remove(element)) {
                added.add(element);
            }
            markModified();
        }
    }

    public void removeElement(ModelElement2 element) {
        if (elements.remove(element)) {
            // The element is recorded so that its own state comes back with an abort or undo.
            recordChange(element);
            if (!added.remove(element)) {
                removed.add(element);
            }
            markModified();
        }
    }

    public void addDiagram(Diagram diagram) {
        addElement(diagram);
    }

    public boolean contains(Object element) {
        return elements.contains(element);
    }

    public Iterator elementIterator() {
        // The iterator runs over a copy, so callers may change the store while iterating.
        return new ArrayList(elements).iterator();
    }

    public Iterator entityIterator() {
        return elementIterator();
    }

    public DocumentModel getEntityStore() {
        return this;
    }

    /** The element registered under this name, such as "DefaultPackage". */
    public ModelElement2 getElementByName(String name) {
        return (ModelElement2) namedElements.get(name);
    }

    public void addPackage(String name, Package pkg) {
        addElement(pkg);
        namedElements.put(name, pkg);
    }

    public boolean isEditable(StateEditable element) {
        return true;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    private void markModified() {
        modified = true;
    }

    /* ------------------------------------------------------------ listeners */

    public void addListener(EntityStoreListener l) {
        listeners.add(l);
    }

    public void removeListener(EntityStoreListener l) {
        listeners.remove(l);
    }

    public void setTreeModel(EntityStoreListener l) {
        addListener(l);
    }

    public void removeTreeModel(EntityStoreListener l) {
        removeListener(l);
    }

    public void setProperty(String name, PropertyChangeListener l) {
        properties.addPropertyChangeListener(name, l);
    }

    public void removeProperty(String name, PropertyChangeListener l) {
        properties.removePropertyChangeListener(name, l);
    }

    protected void firePropertyChange(String name, Object oldValue, Object newValue) {
        properties.firePropertyChange(name, oldValue, newValue);
    }

    protected void fireEntityStoreEvent(final EntityStoreEvent event) {
        // If this is not the event thread, the event is passed to the event thread and this waits
        // until the listeners are done. A failure there is reported, not thrown.
        if (!java.awt.EventQueue.isDispatchThread()) {
            // The listeners are views: an import on a worker thread tells them on the event thread.
            try {
                java.awt.EventQueue.invokeAndWait(() -> fireEntityStoreEvent(event));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            return;
        }
        // The listeners are copied, so one may remove itself while being told.
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((EntityStoreListener) ls[i]).entityStoreChanged(event);
        }
    }

    /* --------------------------------------------------------- transactions */

    /** Records the state of an element before it is changed in the open transaction. */
    public static void recordChange(Object element) {
        DocumentModel doc = active;
        // Outside a transaction nothing is recorded. Each element is recorded only once, at its
        // first change, so an undo returns it to its state before the transaction. The StateEdit
        // takes that state when it is made.
        if (doc != null && element instanceof StateEditable && !doc.recorded.containsKey(element)) {
            doc.recorded.put(element, new javax.swing.undo.StateEdit((StateEditable) element));
            doc.markModified();
        }
    }

    public static void validate(Object element) {
        recordChange(element);
    }

    public static void beginChange(Object element) {
        recordChange(element);
    }

    public static void markModified(Object element) {
        recordChange(element);
    }

    /**
     * Opens a transaction; a transaction opened inside another is part of it. One left open in
     * another document, which is no longer edited, is aborted.
     */
    public void beginTransaction() throws BadTransactionException {
        // Only one document has an open transaction at a time.
        if (active != null && active != this) {
            active.abortTransaction();
        }
        // Only the outermost begin takes the active document and the modified flag.
        if (depth++ == 0) {
            active = this;
            modifiedBefore = modified;
            // Elements added outside a transaction are not part of this one.
            added.clear();
            removed.clear();
        }
    }

    public void commitTransaction() throws BadTransactionException {
        if (depth == 0) {
            throw new BadTransactionException("no transaction");
        }
        // An inner commit only closes its own level.
        if (--depth > 0) {
            return;
        }
        // Every element added or removed must be StateEditable, because editUnits casts it.
        TransactionEdit edit = new TransactionEdit(new ArrayList(recorded.keySet()), new ArrayList(added), new ArrayList(removed));
        for (Iterator i = recorded.values().iterator(); i.hasNext();) {
            javax.swing.undo.StateEdit se = (javax.swing.undo.StateEdit) i.next();
            // end takes the state after the change, which redo puts back.
            se.end();
            edit.addEdit(se);
        }
        edit.end();
        List units = editUnits(edit.changed, edit.added, edit.removed);
        List changed = new ArrayList(recorded.keySet());
        changed.addAll(added);
        // The document is closed before anyone is told, so a listener that opens a transaction
        // starts a new one.
        close();
        // A transaction that changed nothing is not put on the undo list and fires no event.
        if (getUndoList() != null && !units.isEmpty()) {
            getUndoList().addEdit(edit);
        }
        // Observers of the added elements are told as well as those of the recorded ones.
        for (int i = 0; i < changed.size(); i++) {
            if (changed.get(i) instanceof ExObservable) {
                ((ExObservable) changed.get(i)).notifyObservers(null);
            }
        }
        if (!units.isEmpty()) {
            fireEntityStoreEvent(new EntityStoreEvent(this, EntityStoreEvent.EDIT,
                (EditUnit[]) units.toArray(new EditUnit[units.size()])));
        }
    }

    /**
     * The edit units of a change: one for each changed element that the change neither brought
     * into the store nor took out of it, then those it brought in, then those it took out.
     */
    private static List editUnits(List changed, List in, List out) {
        // For example, changed [a, b], in [b] and out [] give CHANGED a, then ADDED b.
        List units = new ArrayList();
        for (int i = 0; i < changed.size(); i++) {
            if (!in.contains(changed.get(i)) && !out.contains(changed.get(i))) {
                units.add(new EditUnit(EditUnit.CHANGED, (StateEditable) changed.get(i)));
            }
        }
        for (int i = 0; i < in.size(); i++) {
            units.add(new EditUnit(EditUnit.ADDED, (StateEditable) in.get(i)));
        }
        for (int i = 0; i < out.size(); i++) {
            units.add(new EditUnit(EditUnit.REMOVED, (StateEditable) out.get(i)));
        }
        return units;
    }

    /**
     * The undoable edit of one transaction: the recorded states, and the elements that it added
     * to the store and removed from it. Undo and redo tell the listeners what they changed.
     */
    private class TransactionEdit extends CompoundEdit {

        private final List changed;
        private final List added;
        private final List removed;

        TransactionEdit(List changed, List added, List removed) {
            this.changed = changed;
            this.added = added;
            this.removed = removed;
        }

        public void undo() {
            // CompoundEdit undoes the states in reverse order; the store is put back after them.
            super.undo();
            restore(removed, added);
        }

        public void redo() {
            super.redo();
            restore(added, removed);
        }

        private void restore(List in, List out) {
            elements.removeAll(out);
            elements.addAll(in);
            for (int i = 0; i < changed.size(); i++) {
                if (changed.get(i) instanceof ExObservable) {
                    ((ExObservable) changed.get(i)).notifyObservers(null);
                }
            }
            List units = editUnits(changed, in, out);
            // An undo or redo also counts as a change of the document.
            markModified();
            fireEntityStoreEvent(new EntityStoreEvent(DocumentModel.this, EntityStoreEvent.EDIT,
                (EditUnit[]) units.toArray(new EditUnit[units.size()])));
        }
    }

    /** Restores every state recorded in the open transaction, and the store. */
    public void abortTransaction() {
        // Without an open transaction this does nothing, so it may be called at any time.
        if (depth == 0) {
            return;
        }
        List edits = new ArrayList(recorded.values());
        // The states are undone in reverse order of recording, so each element ends in its state
        // at the start.
        for (int i = edits.size() - 1; i >= 0; i--) {
            javax.swing.undo.StateEdit se = (javax.swing.undo.StateEdit) edits.get(i);
            se.end();
            se.undo();
        }
        elements.removeAll(added);
        elements.addAll(removed);
        // The modified flag goes back to its value when the outermost begin ran.
        modified = modifiedBefore;
        List restored = new ArrayList(recorded.keySet());
        // What the transaction added is gone again: its observers have nothing left to show.
        restored.removeAll(added);
        // close ends every nesting level at once, not only the innermost.
        close();
        for (int i = 0; i < restored.size(); i++) {
            if (restored.get(i) instanceof ExObservable) {
                ((ExObservable) restored.get(i)).notifyObservers(null);
            }
        }
    }

    /** Aborts the transaction that is open in any document. */
    public static void abortOpenTransaction() {
        if (active != null) {
            active.abortTransaction();
        }
    }

    private void close() {
        depth = 0;
        active = null;
        recorded = new LinkedHashMap();
        added = new ArrayList();
        removed = new ArrayList();
    }

    public void endTransaction() throws BadTransactionException {
        commitTransaction();
    }

    /** The transaction verbs of callers that expect no checked exception. */
    public void beginUpdate() {
        try {
            beginTransaction();
        } catch (BadTransactionException e) {
            // Only the message is kept; the cause is not passed on.
            throw new IllegalStateException(e.getMessage());
        }
    }

    public void endUpdate() {
        try {
            commitTransaction();
        } catch (BadTransactionException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public void abortUpdate() {
        abortTransaction();
    }
}
