/*
 * A javadoc SeeTag whose name and text go to SimpleTag's constructor.
 */
package unnamed;

import com.sun.javadoc.SeeTag;

/** A see tag. */
public class SeeTagImpl extends SimpleTag implements SeeTag {

    public SeeTagImpl(String name, String text) {
        super(name, text);
    }
}
