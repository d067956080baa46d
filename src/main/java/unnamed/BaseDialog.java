/*
 * Abstract dialog whose constructor builds the window through subclass hooks, paints it gray and
 * puts the owner's content panel in the center region. dispose empties that container and calls
 * initComponents again.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * 基本ダイアログのベースクラスです。<br>
 * ダイアログの画面を作成し、その上にオーナーから渡された画面部分を追加します。<br>
 */
public abstract class BaseDialog extends DialogBase {

    public BaseDialog(DialogOwner owner, Component context, Frame f, boolean modal) {
        // createContent has to run first, because the container that getContentContainer returns
        // on the next lines must exist by then.
        createContent(f, modal);
        setBackgroundColor(Color.gray);
        getContentContainer().add("Center", owner.getDialogContent());
    }

    public void dispose() {
        super.dispose();
        getContentContainer().removeAll();
        initComponents();
    }

    /**
     * GUIの見た目を再構築します。
     */
    public void updateUI() {
        SwingUtilities.updateComponentTreeUI(getComponent());
    }

    protected abstract void initComponents();

    protected abstract Container getContentContainer();

    protected abstract void setBackgroundColor(Color color);

    protected abstract Component createContent(Frame f, boolean modal);
}
