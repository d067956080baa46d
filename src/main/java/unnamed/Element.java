/*
 * Declares a generalizable element that also exposes raw lists of its generalizations and
 * specializations, changed one model element at a time.
 */
package unnamed;

import java.util.List;

public interface Element extends GeneralizableElement {
    List getGeneralizations();
    List getSpecializations();
    void addGeneralization(ModelElement generalization);
    void removeGeneralization(ModelElement generalization);
    void addSpecialization(ModelElement generalization);
    void removeSpecialization(ModelElement generalization);
}
