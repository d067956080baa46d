/*
 * A javadoc SerialFieldTag whose name and text are passed on to the SimpleTag constructor.
 */
package unnamed;

import com.sun.javadoc.SerialFieldTag;

/** A serialField tag. */
public class SerialFieldTagImpl extends SimpleTag implements SerialFieldTag {

    public SerialFieldTagImpl(String name, String text) {
        super(name, text);
    }
}
