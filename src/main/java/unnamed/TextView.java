/*
 * Opens a read-only text window as soon as it is constructed and shows a header line above a body.
 * setHeader and setBody only store the text. refresh writes both into the area, so it must follow
 * them for the change to show.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A window that shows a text: a header line and a body. */
public class TextView {

    private final JFrame frame = new JFrame("Text");
    private final JTextArea area = new JTextArea(25, 60);
    private String header = "";
    private String body = "";

    public TextView() {
        area.setEditable(false);
        frame.getContentPane().add(new JScrollPane(area));
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                AppContext.workspace.setTextView(null);
            }
        });
        // Disposing on close is what makes windowClosed fire, which clears the workspace's text
        // view.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getText() {
        return area.getText();
    }

    public void refresh() {
        area.setText(header + "\n" + body);
        // Moves the caret to the start so the window opens scrolled to the header.
        area.setCaretPosition(0);
    }

    public JFrame getFrame() {
        return frame;
    }
}
