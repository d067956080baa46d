/*
 * Checked exception caught around document transactions, where each command reports it and then
 * aborts.
 */
package JP.co.obnevio.caddies.golf.model;

public class BadTransactionException extends Exception {

    public BadTransactionException() {
    }

    public BadTransactionException(String message) {
        super(message);
    }
}
