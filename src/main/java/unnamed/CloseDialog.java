/*
 * Dialog with a single Close button in a south panel. The button, the window's close event and
 * close() all pass the dialog to AppContext.dialogs to be closed. The DiagramPanelView owner is
 * kept in this class's own field.
 */
package unnamed;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 閉じるダイアログです。
 */
public class CloseDialog extends DialogHolder {

    /**
     * クローズダイアログを作成します。
     */
    public CloseDialog(DiagramPanelView view, Frame f, boolean modal) {
	super(view, f, modal);
	owner = view;
	initButtons();
    }

    /**
     * ボタンを初期化します。
     */
    public void initButtons() {
	buttonPanel = new JPanel(new GridLayout());
	JButton button = new JButton("Close");
	// The listener captures the enclosing dialog once in its initializer and forwards each click
	// to close().
	button.addActionListener(
	        new AbstractAction() {
	            private final CloseDialog dialog;

            {
	                dialog = CloseDialog.this;
	            }

	            public void actionPerformed(ActionEvent actionevent) {
	                dialog.close();
	            }
	        }
		);
	buttonPanel.add(button);
	
	dialog.getContentPane().add("South", buttonPanel);
    }

    /**
     * オーナを返します。
     */
    public DiagramPanelView getOwner() {
	return owner;
    }

    /**
     * ダイアログを閉じます。
     */
    public void close() {
	AppContext.dialogs.close(this);
    }

    /**
     * Closing from the window frame goes through the same close() path as the button.
     */
    public void windowClosing(WindowEvent e) {
        close();
    }
    /**
     * ボタンを並べるパネルです。
     */
    private JPanel buttonPanel;
    /**
     * ダイアログのオーナーです。
     */
    private DiagramPanelView owner;
}
