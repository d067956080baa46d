package unnamed;

import java.util.List;

/** The other layout style; it arranges as DefaultArranger does. */
public class AlternateArranger extends DefaultArranger {

    /**
     * Adds no behaviour. The elements go straight to DefaultArranger.
     */
    public AlternateArranger(List elements) {
        super(elements);
    }
}
