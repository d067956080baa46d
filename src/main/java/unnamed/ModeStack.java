package unnamed;

import java.util.Stack;

/** The modes of a diagram editor; the top one handles the mouse. */
public class ModeStack extends Stack {
}
