package unnamed;

import java.util.List;

/** A classifier role, the sender or receiver of messages. */
public interface MessageEnd extends Classifier2 {
    /**
     * The base classifier of the role.
     */
    Classifier2 getBase();
    void setBase(Classifier2 base);

    /** The base classifiers of the role. */
    List getAllClassifiers();
}
