package unnamed;

import com.sun.javadoc.ParamTag;

/** A param tag. */
public class ParamTagImpl extends SimpleTag implements ParamTag {

    public ParamTagImpl(String name, String text) {
        super(name, text);
    }

    /** The first word of the text. */
    public String parameterName() {
        return headAndRest()[0];
    }

    /** The text after the first word. */
    public String parameterComment() {
        String[] words = headAndRest();
        // Empty when the text has no word after the name.
        return words.length > 1 ? words[1] : "";
    }
}
