/*
 * Reads and writes the element list and name map of DocumentModel as two serialized objects, in
 * that order. setFilePath loads and then makes the path both the file and the save path; save
 * writes to the save path and only then makes it the file path. Both clear the modified flag and
 * fire a documentName property change. The last entity store event fired is kept for
 * getSelectedEvent.
 */
package unnamed;

import JP.co.obnevio.caddies.golf.model.BadEntityException;
import JP.co.obnevio.caddies.golf.model.EntityStoreEvent;
import JP.co.obnevio.caddies.jomt.jmodel.Project;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The document of a project. Its file is the element store written with Java serialization.
 */
public class Document extends DocumentModel implements Workspace {

    private Project project;
    private String filePath = null;
    private String savePath = null;
    private Component parentWindow = null;
    private Frame workspace = null;
    /**
     * Starts as an empty edit event, so getSelectedEvent returns an event before any has been
     * fired.
     */
    private EntityStoreEvent selectedEvent = new EntityStoreEvent(this, EntityStoreEvent.EDIT, new EditUnit[0]);

    public Document() {
    }

    public Document(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    protected javax.swing.undo.UndoManager getUndoList() {
        // Without a project there is no undo manager, and null is returned.
        return project == null ? null : project.getUndoManager();
    }

    protected void fireEntityStoreEvent(EntityStoreEvent event) {
        // The event is stored before the listeners run, so a listener that asks for the selected
        // event gets this one.
        selectedEvent = event;
        super.fireEntityStoreEvent(event);
    }

    /** The event of the last committed transaction. */
    public EntityStoreEvent getSelectedEvent() {
        return selectedEvent;
    }

    public String getDocumentName() {
        // The save path takes precedence over the file path; the name loses only its last
        // extension, so Model.v2.jomt gives Model.v2, and a name whose only dot comes first, such
        // as .project, stays whole.
        String path = savePath != null ? savePath : filePath;
        if (path == null) {
            return "no_title";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Opens the project file at this path. */
    public void setFilePath(String path) throws IOException, ClassNotFoundException, BadEntityException {
        // load runs first, so a failing load leaves the paths, the modified flag and the elements
        // as they were.
        load(path);
        filePath = path;
        savePath = path;
        setModified(false);
        firePropertyChange("documentName", null, getDocumentName());
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String path) {
        savePath = path;
    }

    public void load(String path) throws IOException, ClassNotFoundException, BadEntityException {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
        try {
            Object store = in.readObject();
            Object names = in.readObject();
            // Both objects are checked before either field is set, so a wrong file throws
            // BadEntityException without replacing half of the store.
            if (!(store instanceof List) || !(names instanceof Map)) {
                throw new BadEntityException(path);
            }
            elements = (List) store;
            namedElements = (Map) names;
        } finally {
            in.close();
        }
    }

    /** Writes the project to its save path. */
    public void save() throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(savePath));
        try {
            // Copies are written, the elements as an ArrayList and the names as a Hashtable, and
            // load reads them back as a List and a Map.
            out.writeObject(new ArrayList(elements));
            out.writeObject(new java.util.Hashtable(namedElements));
        } finally {
            out.close();
        }
        // The file path changes only after the write and close succeed, so a failed save keeps the
        // old file path.
        filePath = savePath;
        setModified(false);
        firePropertyChange("documentName", null, getDocumentName());
    }

    /** The elements of this name. */
    public Iterator findByName(String name) {
        List found = new ArrayList();
        for (Iterator i = elements.iterator(); i.hasNext();) {
            Object e = i.next();
            // Elements that are not model elements are skipped, and the result is a separate list,
            // so later changes to the store do not affect the returned iterator.
            if (e instanceof ModelElement && ((ModelElement) e).getNameString().equals(name)) {
                found.add(e);
            }
        }
        return found.iterator();
    }

    public void setParentWindow(Component parent) {
        parentWindow = parent;
    }

    public Component getParentWindow() {
        return parentWindow;
    }

    public void setWorkspace(Frame frame) {
        workspace = frame;
    }
}
