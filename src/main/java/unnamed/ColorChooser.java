/*
 * Keeps one shared chooser whose last colour and result persist between dialogs; showDialog seeds
 * the standard Swing dialog with the last colour, which a cancel leaves unchanged.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JColorChooser;

/** Asks the user for a colour: result 1 is OK, 2 cancel. */
public class ColorChooser {

    private static ColorChooser instance;

    /**
     * Stays at 2, meaning cancel, until a dialog is confirmed.
     */
    private int result = 2;
    private Color color = Color.WHITE;

    public static ColorChooser getInstance() {
        if (instance == null) {
            instance = new ColorChooser();
        }
        return instance;
    }

    public void showDialog() {
        Color chosen = JColorChooser.showDialog(AppContext.mainFrame, "Color", color);
        result = chosen == null ? 2 : 1;
        if (chosen != null) {
            color = chosen;
        }
    }

    public int getResult() {
        return result;
    }

    public Color getColor() {
        return color;
    }
}
