package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The running application for tests: started once, with a home folder of its own. Message
 * dialogs are answered "No" and their texts kept.
 */
public final class AppFixture {

    /**
     * The dialog timer adds on the event thread while tests read on their own, hence a
     * copy-on-write list.
     */
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    /** The colour that a colour chooser is answered with. */
    public static java.awt.Color chosenColor = java.awt.Color.RED;

    /** The answers that the next questions get, in turn; "No" once none is left. */
    public static final java.util.Deque<Integer> answers = new java.util.concurrent.ConcurrentLinkedDeque<>();

    /** The file that a file chooser is answered with, and how many choosers were shown. */
    public static java.io.File chosenFile;
    public static int choosers;

    /**
     * Synchronized with an early return, so the application starts at most once per JVM, whichever
     * test class comes first.
     */
    public static synchronized void start() throws Exception {
        if (AppContext.instance != null) {
            return;
        }
        // Must be set before the application starts, so files it writes under the home folder land
        // in a temporary one.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        SwingUtilities.invokeAndWait(() -> new AppContext().start());
        // A Swing timer fires on the event thread every 50 ms. A modal dialog runs its own event
        // loop, so the timer still fires while a dialog blocks.
        new Timer(50, e -> answerDialogs()).start();
    }

    private static void answerDialogs() {
        for (Window w : Window.getWindows()) {
            // Only showing dialogs are looked at. Each window is handled as one kind: colour
            // chooser, file chooser or option pane, in that order.
            javax.swing.JColorChooser chooser = w instanceof JDialog && w.isShowing()
                ? (javax.swing.JColorChooser) find(w, javax.swing.JColorChooser.class) : null;
            if (chooser != null) {
                chooser.setColor(chosenColor);
                for (Component b : all(w)) {
                    // The colour is set first, then the button whose text is "OK" is pressed.
                    if (b instanceof javax.swing.JButton && "OK".equals(((javax.swing.JButton) b).getText())) {
                        ((javax.swing.JButton) b).doClick();
                    }
                }
                continue;
            }
            javax.swing.JFileChooser files = w instanceof JDialog && w.isShowing()
                ? (javax.swing.JFileChooser) find(w, javax.swing.JFileChooser.class) : null;
            if (files != null) {
                // Counts every chooser answered; tests reset it to 0 before counting.
                choosers++;
                files.setSelectedFile(chosenFile);
                files.approveSelection();
                continue;
            }
            JOptionPane pane = w instanceof JDialog && w.isShowing() ? (JOptionPane) find(w, JOptionPane.class) : null;
            // Progress panes are neither recorded nor answered.
            if (pane != null && !(pane.getMessage() instanceof javax.swing.JProgressBar)) {
                messages.add(String.valueOf(pane.getMessage()));
                Integer answer = answers.poll();
                // An empty queue gives "No", as the class comment states.
                pane.setValue(answer == null ? JOptionPane.NO_OPTION : answer);
                // The value is set before disposing, so the waiting show call finds the answer
                // when the dialog closes.
                w.dispose();
            }
        }
    }

    private static Component find(Component c, Class<?> type) {
        for (Component child : all(c)) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        return null;
    }

    /**
     * The component itself comes first, then its descendants depth first. find returns the first
     * match in that order, which may be the window.
     */
    private static List<Component> all(Component c) {
        List<Component> list = new java.util.ArrayList<>();
        list.add(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                list.addAll(all(child));
            }
        }
        return list;
    }

    /** Opens a new empty project in the main window, as the start does. */
    public static Document newProject() throws Exception {
        // The project is made on the calling thread and installed on the event thread.
        JP.co.obnevio.caddies.jomt.jmodel.Project p = AppContext.newProject();
        SwingUtilities.invokeAndWait(() -> {
            AppContext.projectManager.setProject(p);
            AppContext.mainFrame.setProject(p);
            AppContext.mainFrame.createProjectView(p);
        });
        return p.doc;
    }

    /** Runs the main window's job on the event thread, its messages kept afresh; its answer. */
    public static boolean runJob(java.util.function.BooleanSupplier job) throws Exception {
        messages.clear();
        // An array so the lambda can hand its answer back.
        boolean[] done = new boolean[1];
        SwingUtilities.invokeAndWait(() -> done[0] = job.getAsBoolean());
        return done[0];
    }

    /** Writes the lines into the folder as a file of this name and adds it to the list. */
    public static void writeSource(java.nio.file.Path dir, List<java.io.File> files, String name, String... lines) throws Exception {
        java.io.File f = dir.resolve(name).toFile();
        Files.writeString(f.toPath(), String.join("\n", lines));
        files.add(f);
    }

    public static int elementCount(Document doc) {
        int n = 0;
        // The loop only advances the iterator to count elements.
        for (java.util.Iterator i = doc.elementIterator(); i.hasNext(); i.next()) {
            n++;
        }
        return n;
    }

    /** Runs the command as a menu item of this name does. */
    public static void run(String command) throws Exception {
        // The event's source is the string "menu"; the command doubles as its action command.
        SwingUtilities.invokeAndWait(() -> new EventAction(command)
            .actionPerformed(new ActionEvent("menu", ActionEvent.ACTION_PERFORMED, command)));
    }
}
