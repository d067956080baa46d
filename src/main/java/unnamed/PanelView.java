/*
 * A border-layout panel that is its own dialog content. Each added component goes to the centre
 * region and, when it is a View, into subViews, which getSubViews returns directly rather than as
 * a copy. disposeView empties both the panel and that list, and the focus callbacks do nothing.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** A panel that a dialog shows, made of components and sub-views. */
public class PanelView extends JPanel implements View, DialogOwner, FocusListener {

    private final List subViews = new ArrayList();

    public PanelView() {
        super(new BorderLayout());
    }

    public void addComponent(Component c) {
        add(c, BorderLayout.CENTER);
        if (c instanceof View) {
            subViews.add(c);
        }
    }

    public List getSubViews() {
        return subViews;
    }

    public void disposeView() {
        removeAll();
        subViews.clear();
    }

    public Component getDialogContent() {
        return this;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }
}
