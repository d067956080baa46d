package unnamed;

/** The diagram editor. */
public class EditorPane extends DiagramView {

    private final ModeStack modeStack = new ModeStack();

    /** Shows this diagram. */
    public void openDiagram(JP.co.obnevio.caddies.jomt.jmodel.DiagramViewInfo info) {
        diagram = info.getDiagram();
        repaint();
    }

    public ModeStack getModeStack() {
        return modeStack;
    }
}
