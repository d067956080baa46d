/*
 * Renders a sequence of model elements as text: a count header and a tab-separated body.
 */
package unnamed;

import java.util.ListIterator;

/** Texts of lists of model elements. */
public class StringLists {

    /** [0] the header, [1] one line per element: its name and kind, then its features. */
    public static String[] collectNames(ListIterator elements) {
        StringBuffer body = new StringBuffer();
        int count = 0;
        while (elements.hasNext()) {
            ModelElement e = (ModelElement) elements.next();
            // Diagrams show their diagram type in place of the searchable type string.
            body.append(e.getNameString()).append("\t").append(e instanceof Diagram
                ? ((Diagram) e).getDiagramType() : e.getSearchableTypeString()).append("\n");
            if (e instanceof Classifier2) {
                // Structural features come first, then behavioural ones, each on its own
                // tab-indented line under its classifier.
                java.util.List features = new java.util.ArrayList(((Classifier2) e).getStructuralFeatures());
                features.addAll(((Classifier2) e).getBehavioralFeatures());
                for (int i = 0; i < features.size(); i++) {
                    body.append("\t").append(ClassifierFigure.textOf((ModelElement) features.get(i))).append("\n");
                }
            }
            count++;
        }
        // Only the listed elements are counted, not their features: two classes with three
        // attributes each give "2 elements".
        return new String[] {count + " elements", body.toString()};
    }
}
