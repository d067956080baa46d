package JP.co.obnevio.caddies.uml.exception;

/** A model change that breaks a UML rule; the message is the key of its UmlMessage text. */
public class UMLSemanticsException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public UMLSemanticsException(String key) {
        super(key);
    }
}
