/*
 * Checked exception, with or without a message, that callers must catch or declare.
 */
package JP.co.obnevio.caddies.golf.model;

public class BadEntityException extends Exception {

    public BadEntityException() {
    }

    public BadEntityException(String message) {
        super(message);
    }
}
