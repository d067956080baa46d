package unnamed;

import javax.swing.JPanel;

/** A view of a diagram. */
public class DiagramView extends JPanel {

    protected Diagram diagram = null;

    public Diagram getDiagram() {
        return diagram;
    }

    public Diagram getCurrentDiagram() {
        return getDiagram();
    }
}
