/*
 * A BorderLayout panel whose centre holds one content panel; each set replaces any earlier
 * content.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** A tab of the navigator. */
public class TabPanel extends JPanel {

    public TabPanel() {
        super(new BorderLayout());
    }

    public void setContentPanel(JPanel content) {
        removeAll();
        add(content, BorderLayout.CENTER);
    }
}
