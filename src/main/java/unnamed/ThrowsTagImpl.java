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
		// The tag text is used as the class name to look up. The lookup is redone on every call
		// and nothing is cached.
		return ClassDocImpl.lookup(text);
	}

	/**
	 * Return the exception comment.
	 */
	public String exceptionComment() {
		// Comment and name both come from the class returned by exception().
		return exception().commentText();
	}

	/**
	 * Return the exception name string.
	 */
	public String exceptionName() {
		return exception().name();
	}
}
