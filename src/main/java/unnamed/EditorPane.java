package unnamed;

/** The diagram editor. */
public class EditorPane extends DiagramView {

    private final ModeStack modeStack = new ModeStack();

    public ModeStack getModeStack() {
        return modeStack;
    }
}
