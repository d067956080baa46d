package unnamed;

import JP.co.obnevio.caddies.jomt.jcontrol.DiagramMode;

import java.util.Stack;

/** The modes of a diagram editor; each one pushed handles the mouse on the canvas. */
public class ModeStack extends Stack {

    private final EditorPane editor;

    public ModeStack(EditorPane editor) {
        this.editor = editor;
    }

    public Object push(Object item) {
        DiagramMode mode = (DiagramMode) item;
        // Installed on the editor before it goes on the stack; anything but a DiagramMode fails
        // the cast and is not pushed.
        mode.install(editor);
        return super.push(item);
    }

    public synchronized Object pop() {
        // Uninstalled after it leaves the stack; an empty stack throws before any uninstall.
        DiagramMode mode = (DiagramMode) super.pop();
        mode.uninstall();
        return mode;
    }
}
