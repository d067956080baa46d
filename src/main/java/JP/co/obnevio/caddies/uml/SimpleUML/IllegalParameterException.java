/*
 * A checked exception, with or without a message, thrown for an unacceptable parameter.
 */
package JP.co.obnevio.caddies.uml.SimpleUML;

public class IllegalParameterException extends Exception {

    public IllegalParameterException() {
    }

    public IllegalParameterException(String message) {
        super(message);
    }
}
