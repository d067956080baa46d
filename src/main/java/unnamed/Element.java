package unnamed;

import java.util.List;

public interface Element extends GeneralizableElement {
    List getGeneralizations();
    List getSpecializations();
}
