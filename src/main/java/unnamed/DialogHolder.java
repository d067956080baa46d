/*
 * Wraps a Swing JDialog behind the BaseDialog contract: createContent makes the dialog, and the
 * other methods dispose it, return its content pane, set its background or hand it out.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JDialog;

public class DialogHolder extends BaseDialog {
	
	protected JDialog dialog;

	public DialogHolder(DialogOwner dialogOwner) {		
		this(dialogOwner, null, null, false);
	}


	public DialogHolder(DialogOwner dialogOwner,Frame frame, boolean b) {		
		this(dialogOwner, null, frame, b);
	}

	public DialogHolder(DialogOwner dialogOwner,Component component, Frame frame, boolean b) {
		super(dialogOwner, component, frame, b);
	}

	/**
	 * ダイアログの作成。
	 */
	protected Component createContent(Frame frame,  boolean b) {
		// With the flag set the dialog is modal and owned by the frame; otherwise it is ownerless
		// and non-modal, and the frame is ignored.
		if (b) {
			dialog = new JDialog(frame, true);
		} else {
			dialog = new JDialog();
		}
		registerWindow(dialog);
		return dialog;
	}


	/**
	 * ダイアログを破棄します。
	 */
	protected void initComponents() {
		dialog.dispose();
	}


	/**
	 * このダイアログのコンテントペインを返します。
	 */
	protected Container getContentContainer() {
		return dialog.getContentPane();
	}


	protected void setBackgroundColor(Color color) {
		dialog.setBackground(color);
	}


	public JDialog getDialog() {
		return dialog;
	}
}
