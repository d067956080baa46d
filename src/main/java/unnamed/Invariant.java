package unnamed;

import java.util.List;

/** A classifier in state. */
public interface Invariant extends Classifier2 {
    List getInStates();
}
