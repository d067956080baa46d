package unnamed;

import JP.co.obnevio.caddies.doclets.ConfigurationStandardUML;
import JP.co.obnevio.caddies.doclets.JavaToJudeDoclet;
import JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo;
import JP.co.obnevio.caddies.jomt.jmodel.Project;

import com.sun.javadoc.RootDoc;
import com.sun.tools.doclets.standard.Standard;
import com.sun.tools.javadoc.SourceReader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * The main window: the menu bar, the project tree on the left and the diagram editor on the
 * right. Each menu item runs its command by name through EventAction.
 */
public class MainFrame extends JFrame {

    private final JMenuBar menuBar = new JMenuBar();
    private final NavigatorPanel navigator = new NavigatorPanel();
    private final EditorPane editor = new EditorPane();
    private TextView textView = null;
    private PropertyView propertyView = null;
    private Project project = null;

    public MainFrame() {
        // The close button does nothing by itself; closing is left to the window listeners.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        new TreeWindowListener(navigator).registerWindow(this);
        JMenu file = menu("File", "file", KeyEvent.VK_F);
        // These items run their command through EventAction; a nonzero key adds a Ctrl shortcut.
        item(file, "Open...", "OpenPrjSeq", KeyEvent.VK_O);
        item(file, "Save", "SavePrjSeq", KeyEvent.VK_S);
        item(file, "Print...", "Print", KeyEvent.VK_P);
        JMenuItem export = new JMenuItem("Export HTML...");
        // Items made directly, like this one, call this frame's methods instead of a named
        // command.
        export.addActionListener(e -> chooseExportFolder());
        file.add(export);
        JMenuItem java = new JMenuItem("Import Java...");
        // chooseJavaFiles gives null when cancelled, and the import then returns false at once.
        java.addActionListener(e -> importJava(chooseJavaFiles()));
        file.add(java);
        JMenuItem javadoc = new JMenuItem("Import Java (javadoc)...");
        javadoc.addActionListener(e -> importJavadoc(chooseJavaFiles()));
        file.add(javadoc);
        file.addSeparator();
        JMenuItem quit = new JMenuItem("Quit");
        quit.setActionCommand("Quit");
        quit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AppContext.instance.exit();
            }
        });
        file.add(quit);
        JMenu edit = menu("Edit", "edit", KeyEvent.VK_E);
        JMenuItem undo = new JMenuItem("Undo");
        // Ctrl+Z and Ctrl+Y both go through undo(boolean).
        undo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK));
        undo.addActionListener(e -> undo(false));
        edit.add(undo);
        JMenuItem redo = new JMenuItem("Redo");
        redo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK));
        redo.addActionListener(e -> undo(true));
        edit.add(redo);
        JMenu view = menu("View", "view", KeyEvent.VK_V);
        item(view, "Text View", "OpenTextView", 0);
        item(view, "Property View", "OpenPropertyViewFromPrj", 0);
        item(view, "Output as Text", "OutputDgmInText", 0);
        JMenuItem overviewItem = new JMenuItem("Overview");
        overviewItem.addActionListener(e -> openOverview());
        view.add(overviewItem);
        JMenuItem colors = new JMenuItem("Stereotype Colors...");
        colors.addActionListener(e -> editStereotypeColors());
        view.add(colors);
        JMenu diagram = menu("Diagram", "diagram", KeyEvent.VK_D);
        JMenuItem sequence = new JMenuItem("New Sequence Diagram");
        sequence.addActionListener(e -> newDiagram(true));
        diagram.add(sequence);
        JMenuItem activity = new JMenuItem("New Activity Diagram");
        activity.addActionListener(e -> newDiagram(false));
        diagram.add(activity);
        setJMenuBar(menuBar);

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, navigator, editor);
        // Set before pack so the frame is sized from them: 240 plus 640 wide, plus the divider.
        navigator.setPreferredSize(new Dimension(240, 500));
        editor.setPreferredSize(new Dimension(640, 500));
        getContentPane().add(split, BorderLayout.CENTER);
        pack();
    }

    private JMenu menu(String label, String command, int mnemonic) {
        JMenu m = new JMenu(label);
        m.setActionCommand(command);
        m.setMnemonic(mnemonic);
        // Menus appear in the order this is called.
        menuBar.add(m);
        return m;
    }

    /** A menu item that runs the command of this name. */
    protected JMenuItem item(JMenu menu, String label, String command, int key) {
        JMenuItem item = new JMenuItem(label);
        item.setActionCommand(command);
        item.addActionListener(new EventAction(command));
        if (key != 0) {
            item.setAccelerator(KeyStroke.getKeyStroke(key, KeyEvent.CTRL_DOWN_MASK));
        }
        menu.add(item);
        return item;
    }

    public MainFrame getMainFrame() {
        return this;
    }

    public Component getWindow() {
        return this;
    }

    public JMenuBar getMainMenuBar() {
        return menuBar;
    }

    public void setProject(Project project) {
        // Only a null project clears the tree; a new one shows there once createProjectView is
        // called.
        if (project == null) {
            navigator.setProject(null);
        }
        // The property view belongs to the old project, so it goes with its window;
        // getPropertyView makes a new one.
        if (propertyView != null) {
            propertyView.getOwner().dispose();
            propertyView.dispose();
            propertyView = null;
        }
        this.project = project;
        editor.setDiagram(null);
        refreshView();
    }

    public void refreshView() {
        // With no project the title ends after the dash.
        setTitle("Caddies - " + (project == null ? "" : project.doc.getDocumentName()));
        validate();
        repaint();
    }

    /** Shows the project's tree and browser. */
    public void createProjectView(Project project) {
        navigator.setProject(project);
        refreshView();
    }

    public ProjectView getProjectView() {
        return navigator.getProjectView();
    }

    public NavigatorPanel getBrowserPane() {
        return navigator;
    }

    public SelectionManager getSelectionManager() {
        return SelectionManager.instance;
    }

    /**
     * Opens the overview of the editor's diagram: the whole diagram small, with the rectangle
     * of the part that the editor shows. It follows the editor to another diagram.
     */
    public DiagramController openOverview() {
        // No overview without a project and an open diagram; the caller gets null.
        if (project == null || editor.getDiagram() == null) {
            return null;
        }
        final DiagramController controller = new DiagramController(project);
        controller.setActive(true);
        DiagramWindowListener window = new DiagramWindowListener(controller);
        window.getDialog().setTitle("Overview");
        window.getDialog().setSize(320, 240);
        window.getDialog().setLocationRelativeTo(this);
        window.show();
        controller.setCurrentDiagram(editor);
        // Acts only on the "diagram" property and while the overview has a diagram.
        editor.addDiagramListener(e -> {
            if ("diagram".equals(e.getPropertyName()) && window.getDiagram() != null) {
                // The new diagram is set before the view is reset, and the overlay bounds are
                // worked out last.
                DiagramController.getPresentationModel(controller).setDiagram(editor.getDiagram());
                controller.resetView();
                DiagramController.refreshOverlayBounds(controller);
            }
        });
        return controller;
    }

    /**
     * Undoes, or redoes, the last change of the project; the tree and the editor follow it, and
     * the property view shows its element anew.
     */
    public void undo(boolean redo) {
        UndoManager undo = project == null ? null : project.getUndoManager();
        // Nothing happens without a project, an undo manager, or a step to undo or redo.
        if (undo == null || !(redo ? undo.canRedo() : undo.canUndo())) {
            return;
        }
        if (redo) {
            undo.redo();
        } else {
            undo.undo();
        }
        // The selected card is filled anew so its fields show the state after the change.
        if (propertyView != null && propertyView.getOwner().getContent().getSelectedPresentation() != null) {
            propertyView.getOwner().getContent().getSelectedPresentation().populate();
        }
    }

    /**
     * Creates a sequence or an activity diagram of the element selected in the project tree, in
     * one change, and opens it in the editor.
     */
    public Diagram newDiagram(boolean sequence) {
        // Only the first selected object counts.
        Object[] selected = project == null ? null : ((TreeViewHandler) getProjectView().getTreeHandler()).getSelectedObjects();
        // It must present a model element that is not itself a diagram.
        if (selected == null || selected.length == 0 || !(selected[0] instanceof ElementPresenter)
            || !(((ElementPresenter) selected[0]).getElement() instanceof ModelElement)
            || ((ElementPresenter) selected[0]).getElement() instanceof Diagram) {
            return null;
        }
        ModelElement model = (ModelElement) ((ElementPresenter) selected[0]).getElement();
        // Creating and naming the diagram form one change.
        project.doc.beginUpdate();
        Diagram d = sequence ? new SequenceDiagramView().createDiagram(model)
            : new ActivityDiagramHelper(project.doc).createDiagram(model);
        d.setNameString(model.getNameString());
        project.doc.endUpdate();
        // The tree is reloaded before the editor opens the diagram.
        navigator.getElementBrowser().reload();
        editor.openDiagram(new DiagramViewInfo(d, new ViewTransform()));
        return d;
    }

    /**
     * Lets the user choose the colours of stereotypes; the chosen ones are written to the
     * settings file, and the diagrams draw classes of those stereotypes in them.
     */
    public void editStereotypeColors() {
        ColorMapDialog dialog = new ColorMapDialog(this);
        dialog.setVisible(true);
        // 1 saves the chosen colours; 3 removes every stereotype colour and the class colour;
        // other results change nothing.
        if (dialog.getResult() == 1) {
            saveStereotypeColors(dialog.getSelectedColorMap());
        } else if (dialog.getResult() == 3) {
            for (int i = 0; i < AppContext.properties.getInt("uml.stereotype.num"); i++) {
                AppContext.properties.remove("uml.stereotype.color." + i);
            }
            AppContext.properties.remove("uml.color.class");
            AppContext.properties.saveProperties();
        }
        // The editor redraws whatever the result.
        editor.entityStoreChanged(null);
    }

    /** Writes the colours of stereotypes ("" for classes without one) to the settings file. */
    public void saveStereotypeColors(Map colors) {
        for (java.util.Iterator i = colors.keySet().iterator(); i.hasNext();) {
            String stereotype = (String) i.next();
            // A name matching no listed stereotype, ignoring case, is stored as the class colour;
            // where several match, the last one wins.
            String key = "uml.color.class";
            for (int n = 0; n < AppContext.properties.getInt("uml.stereotype.num"); n++) {
                if (stereotype.equalsIgnoreCase(AppContext.properties.getText("uml.stereotype.name." + n))) {
                    key = "uml.stereotype.color." + n;
                }
            }
            AppContext.properties.setColorProperty(key, (java.awt.Color) colors.get(stereotype));
        }
        // Written once, after every colour is set.
        AppContext.properties.saveProperties();
    }

    /** Asks for a folder and exports the project's documentation into it. */
    public void chooseExportFolder() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Without a project no dialog is shown.
        if (project != null && chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            exportHtml(chooser.getSelectedFile());
        }
    }

    /**
     * Writes the documentation of the project's classes as HTML into the folder, one page per
     * class headed by the [UML] link.
     */
    public boolean exportHtml(File folder) {
        // Needs a project; chooseExportFolder checks for one.
        UmlRootDocBuilder builder = new UmlRootDocBuilder();
        builder.setSource(project.doc);
        RootDoc root = builder.buildRootDoc(new String[0][], new ArrayList());
        // Without a root, nothing is written and no message is shown.
        if (root == null) {
            return false;
        }
        ConfigurationStandardUML configuration = new ConfigurationStandardUML();
        configuration.setSpecificDocletOptions(root);
        try {
            // The standard pages come first, then a UML page for each classifier that has one.
            Standard.generate(root, configuration, folder);
            for (java.util.Iterator i = project.doc.elementIterator(); i.hasNext();) {
                Object e = i.next();
                ClassDocImpl page = e instanceof Classifier2 ? builder.qualifiedTypeOf((Classifier2) e) : null;
                if (page != null) {
                    // Named by qualified name: a.B gives uml-a.B.png and uml-a.B.html, linking
                    // back to a.B.html.
                    writeUmlPage(folder, (Classifier2) e, page.qualifiedName());
                }
            }
        } catch (IOException e) {
            // Pages written before the failure stay in the folder.
            ErrorReporter.report(e);
            ErrorReporter.showError(this, "tellSaveFail");
            return false;
        }
        ErrorReporter.showInfo(this, "tellExported");
        return true;
    }

    /**
     * Writes the page that the [UML] link of the class's page opens: the class drawn as the class
     * diagrams draw it, and a link back to the class's page.
     */
    private static void writeUmlPage(File folder, Classifier2 cls, String name) throws IOException {
        JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation shown = new JP.co.obnevio.caddies.jomt.jmodel.ClassifierPresentation();
        shown.setModel(cls);
        shown.resize();
        // One pixel more, as the size is fractional and the cast truncates: width 120.6 gives 121.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage((int) shown.getWidth() + 1,
            (int) shown.getHeight() + 1, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        // A new TYPE_INT_RGB image is black, so it is painted white first.
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        DrawingContext dc = new DrawingContext(null);
        dc.setGraphics(g);
        new ClassifierFigure(shown).draw(dc);
        g.dispose();
        // Detaches the temporary presentation, as presentation and as observer, so the class does
        // not keep it.
        cls.removePresentation(shown);
        ((JP.co.obnevio.caddies.uml.util.ExObservable) cls).deleteObserver(shown);
        javax.imageio.ImageIO.write(image, "png", new File(folder, "uml-" + name + ".png"));
        java.nio.file.Files.writeString(new File(folder, "uml-" + name + ".html").toPath(), "<HTML>\n<HEAD><TITLE>" + name
            + "</TITLE></HEAD>\n<BODY>\n<IMG src=\"uml-" + name + ".png\" alt=\"" + name + "\">\n<P><A href=\"" + name
            + ".html\">" + name + "</A></P>\n</BODY>\n</HTML>\n");
    }

    /** Asks for Java source files or folders; the .java files in them, or null. */
    public List chooseJavaFiles() {
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(true);
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setFileFilter(new ExtensionFileFilter("java", "Java Source Files"));
        // Null when there is no project or the dialog is cancelled.
        if (project == null || chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        List files = new ArrayList();
        addJavaFiles(chooser.getSelectedFiles(), files);
        return files;
    }

    private static void addJavaFiles(File[] chosen, List files) {
        // listFiles gives null for a folder it cannot read, which adds nothing.
        for (int i = 0; chosen != null && i < chosen.length; i++) {
            if (chosen[i].isDirectory()) {
                addJavaFiles(chosen[i].listFiles(), files);
            } else if (chosen[i].getName().endsWith(".java")) {
                files.add(chosen[i]);
            }
        }
    }

    /**
     * Parses the files into the project in one change, their types resolved across all of them
     * once every file is read; where a file does not parse, the project stays as it was.
     */
    public boolean importJava(List files) {
        if (files == null || files.isEmpty()) {
            return false;
        }
        // A non-null list comes from chooseJavaFiles, which returns one only with a project.
        Document doc = project.doc;
        doc.beginUpdate();
        try {
            JavaParser.setModel(doc);
            // Every file is parsed before any element is applied, so a type can refer to one in a
            // later file.
            for (int i = 0; i < files.size(); i++) {
                JavaParser.parseFile(((File) files.get(i)).getPath());
            }
            for (int i = 0; i < JavaParser.getElementCount(); i++) {
                JavaParser.applyElement(i);
            }
            doc.endUpdate();
        } catch (Exception e) {
            // Any failure undoes the whole change, files already read included.
            doc.abortUpdate();
            ErrorReporter.showError(this, "tellNotImported");
            return false;
        }
        ErrorReporter.showInfo(this, "tellImported");
        return true;
    }

    /**
     * Reads the files with the documentation tool and builds their classes in the project through
     * JavaToJudeDoclet, on a worker thread while a dialog shows the progress; its Cancel button
     * stops the import and leaves the project as it was.
     */
    public boolean importJavadoc(final List files) {
        if (files == null || files.isEmpty()) {
            return false;
        }
        // Without the documentation tool nothing is read.
        if (!SourceReader.available()) {
            ErrorReporter.showError(this, "notFoundToolsJarError");
            return false;
        }
        final JProgressBar bar = new JProgressBar();
        final JOptionPane pane = new JOptionPane(bar, JOptionPane.INFORMATION_MESSAGE,
            JOptionPane.DEFAULT_OPTION, null, new Object[] {"Cancel"});
        final JDialog dialog = pane.createDialog(this, "Import");
        // One-element arrays, so the worker and the timer can set and read them.
        final JavaToJudeDoclet[] doclet = new JavaToJudeDoclet[1];
        final boolean[] read = new boolean[1];
        final boolean[] done = new boolean[1];
        final java.io.StringWriter messages = new java.io.StringWriter();
        // Lets this thread keep handling events while it waits for the worker.
        final java.awt.SecondaryLoop wait = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        final Document doc = project.doc;
        Thread worker = new Thread(() -> {
            try {
                // The reader's messages are gathered for the error shown when reading fails.
                final RootDoc root = SourceReader.read(files, new PrintWriter(messages, true));
                read[0] = root != null;
                if (root != null) {
                    doclet[0] = new JavaToJudeDoclet() {
                        {
                            // Set in the initializer, so the doclet has them before canStart.
                            rootDoc = root;
                            projectContext = doc;
                            parentComponent = MainFrame.this;
                        }
                    };
                    // Generation starts only while the dialog is still open and unanswered.
                    if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE && doclet[0].canStart()) {
                        doclet[0].runGeneration();
                    }
                }
            } finally {
                // Runs even when reading throws, so the dialog always closes and the wait always
                // ends.
                SwingUtilities.invokeLater(() -> {
                    done[0] = true;
                    dialog.dispose();
                    wait.exit();
                });
            }
        });
        // Polls every 100 ms on the event thread; 0 until the doclet exists.
        Timer timer = new Timer(100, e -> bar.setValue(doclet[0] == null ? 0 : doclet[0].getOptions().getProgress()));
        timer.start();
        worker.start();
        // Blocks, as the dialog is modal, until the worker disposes of it or the user answers.
        dialog.setVisible(true);
        // The worker closes the dialog when it is done; the user closes it to cancel.
        boolean cancelled = pane.getValue() != JOptionPane.UNINITIALIZED_VALUE;
        // If no doclet is built yet, the check before runGeneration stops it instead.
        if (cancelled && doclet[0] != null) {
            doclet[0].getOptions().cancel();
        }
        // The worker may still tell the views on this thread: events are handled while it ends.
        if (!done[0]) {
            // done is set only on this thread, so the worker cannot finish between the check and
            // enter.
            wait.enter();
        }
        timer.stop();
        if (cancelled) {
            // A cancelled import shows no message.
            return false;
        } else if (!read[0]) {
            // The reader's messages follow the error.
            ErrorReporter.showError(this, ErrorReporter.getMessage("tellNotImported") + "\n" + messages);
            return false;
        }
        ErrorReporter.showInfo(this, "tellImported");
        return true;
    }

    /** The editor while it shows a diagram, else null. */
    public EditorPane getActiveEditor() {
        return editor.getDiagram() == null ? null : editor;
    }

    public EditorPane getEditorPane() {
        return editor;
    }

    /** The editor does not draw while the diagram is printed. */
    public void suspendUpdates() {
        // The editor does not repaint until resumeUpdates, which repaints once to catch up.
        editor.getCanvas().setIgnoreRepaint(true);
    }

    public void resumeUpdates() {
        editor.getCanvas().setIgnoreRepaint(false);
        editor.getCanvas().repaint();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView view) {
        textView = view;
    }

    /** Whether a name is being edited in place. */
    public boolean isEditing() {
        return editor.getEditField().isEditing();
    }

    /** The property view of the project, made when first asked for. */
    public PropertyView getPropertyView() {
        // Built on first request, null without a project; setProject disposes of it.
        if (propertyView == null && project != null) {
            propertyView = new PropertyView(new DiagramPanelView(new PropertyCardPanel(project)), this);
        }
        return propertyView;
    }

    public DiagramPanelView getDiagramPanelView() {
        // May build the property view.
        return getPropertyView() == null ? null : propertyView.getOwner();
    }
}
