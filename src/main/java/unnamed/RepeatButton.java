/*
 * Button that keeps firing its action while held down. Pressing the mouse starts a Swing Timer
 * that waits 200 ms, then re-fires the button's action every 30 ms. Releasing or leaving the
 * button stops the timer, and re-entering while still pressed restarts it at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.Timer;

/**
 * It is the Button which can repeat the push.
 */
public class RepeatButton extends JButton {
    
    private Timer timer;
    private boolean repeatable;
	
    private int initialDelay;
    private int repeatDelay;

	public RepeatButton(String text,Icon icon) {
		super(text,icon);
        this.repeatable = true;
		initialDelay = 200;
        repeatDelay =  30;
        ActionListener timerListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each timer tick goes through fireActionPerformed, so the disabled check there
				// applies to repeated events too.
				RepeatButton.this.fireActionPerformed(e);
			}
		};
        timer = new Timer(repeatDelay,timerListener);
        timer.setInitialDelay(initialDelay);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if(isRepeatable(RepeatButton.this)){
                    getTimer(RepeatButton.this).start();
                }
            }
            public void mouseReleased(MouseEvent e) {
                if(getTimer(RepeatButton.this).isRunning()){
                    getTimer(RepeatButton.this).stop();
                }
            }
            public void mouseExited(MouseEvent e) {
                ButtonModel model  = getModel();
    			// When the button is disabled but pressed, it is briefly re-enabled to clear the
    			// pressed state and then set back to disabled and pressed.
    			if(!RepeatButton.this.isEnabled() && model.isPressed()) { 
    				RepeatButton.this.setEnabled(true); 
    				model.setPressed(false); 
    				RepeatButton.this.setEnabled(false); 
    				model.setPressed(true); 
    			}
                if(getTimer(RepeatButton.this).isRunning()){
                    getTimer(RepeatButton.this).stop();
                }
            }
            public void mouseEntered(MouseEvent e) {
    			if(isRepeatable(RepeatButton.this) && RepeatButton.this.getModel().isPressed()) {
                    if(!getTimer(RepeatButton.this).isRunning()){
                        // The initial delay is set to 0 only for this start, so repeating resumes
                        // at once on re-entry. It is restored afterwards so the next press waits
                        // the full delay again.
                        int initialDelay = getTimer(RepeatButton.this).getInitialDelay();
                        getTimer(RepeatButton.this).setInitialDelay(0);
                        getTimer(RepeatButton.this).start();
                        getTimer(RepeatButton.this).setInitialDelay(initialDelay);
                    }
                }
            }
        });
    }


	public RepeatButton(Icon icon) {
        this(null,icon);
    }
    
    public RepeatButton(String text) { 
        this(text,null); 
    }
    
    public RepeatButton() { 
        this(null, null); 
    }

	protected void fireActionPerformed(ActionEvent e) {
		// If the button was disabled during a repeat, the timer is stopped so no further actions
		// fire, and the pressed state is reset the same way as in mouseExited.
		if(!isEnabled()) {
			timer.stop(); 
			ButtonModel model = getModel(); 
			setEnabled(true); 
			model.setPressed(false); 

			setEnabled(false); 
			model.setPressed(true); 
		} else {
			super.fireActionPerformed(e); 
		}
	}

	public static boolean isRepeatable(RepeatButton button) {
		return button.repeatable;
	}

	public static Timer getTimer(RepeatButton button) {
		return button.timer;
	}
}
