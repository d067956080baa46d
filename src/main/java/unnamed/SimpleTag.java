/*
 * Minimal javadoc Tag holding a name and a text. create returns a specialized subclass for @see,
 * @serialField, @throws and @param, and a plain SimpleTag for any other name. kind returns the
 * name, and the nested tag accessors always return an empty array.
 */
package unnamed;

import com.sun.javadoc.SourcePosition;
import com.sun.javadoc.Tag;

public class SimpleTag implements Tag {

    public static SimpleTag create(String name, String text) {
	// Names are compared exactly, including the @, and a null name throws NullPointerException.
	if (name.equals("@see")) {
	    return new SeeTagImpl(name, text);
	}
	if (name.equals("@serialField")) {
	    return new SerialFieldTagImpl(name, text);
	}
	if (name.equals("@throws")) {
	    return new ThrowsTagImpl(name, text);
	}
	if (name.equals("@param")) {
	    return new ParamTagImpl(name, text);
	}
	return new SimpleTag(name, text);
    }

    protected SimpleTag(String name, String text) {
	this.name = name;
	this.text = text;
    }

    public Tag[] firstSentenceTags() {
	return EMPTY_TAGS;
    }

    public Tag[] inlineTags() {
	return EMPTY_TAGS;
    }

    public String kind() {
	return name();
    }

    public String name() {
	return name;
    }

    public SourcePosition position() {
	return null;
    }

    public String text() {
	return text;
    }

    /** The first word of the text and, if there is more, the text after it. */
    protected String[] headAndRest() {
	// Text "x  the value" gives ["x", "the value"], and a single word gives a one-element array.
	// Null text throws NullPointerException.
	return text.trim().split("\\s+", 2);
    }

    public String toString() {
	return name + ":" + text;
    }

    public String name;
    public String text;

    /**
     * Shared zero-length array returned by both nested tag accessors and used as DocElement's
     * initial tags.
     */
    public static Tag EMPTY_TAGS[] = new Tag[0];
}
