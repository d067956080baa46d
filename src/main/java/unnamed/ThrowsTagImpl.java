package unnamed;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ThrowsTag;

/**
 * Represents an @throws or @exception documentation tag. 
 * Contains the name of the exception or class thrown
 * and the comment explaining why the condition can occur.
 */

public class ThrowsTagImpl extends SimpleTag implements ThrowsTag {
	public ThrowsTagImpl(String name, String text) {
		super(name, text);
	}

	/**
	 * Return the thrown exception class information.
	 */
	public ClassDoc exception() {
		// The first word of the tag text is the class name to look up. The lookup is redone on
		// every call and nothing is cached.
		return ClassDocImpl.lookup(exceptionName());
	}

	/**
	 * Return the exception comment: the tag text after the exception name.
	 */
	public String exceptionComment() {
		String[] words = headAndRest();
		return words.length > 1 ? words[1] : "";
	}

	/**
	 * Return the exception name string.
	 */
	public String exceptionName() {
		return headAndRest()[0];
	}
}
