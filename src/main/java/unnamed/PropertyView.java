package unnamed;

import java.awt.Dimension;
import java.awt.Frame;

/** The property view window: the dialog that shows the property panel of the selected element. */
public class PropertyView extends CloseDialog {

    public PropertyView(DiagramPanelView view, Frame f) {
        super(view, f, false);
        getDialog().setTitle("Property");
        // The size is set before pack, so pack sizes the dialog around it.
        view.setPreferredSize(new Dimension(DiagramPanelView.preferredWidth, DiagramPanelView.preferredHeight));
        getDialog().pack();
        getDialog().setLocationRelativeTo(f);
    }
}
